/*
 * Runs the bank commands between two players and checks the chat replies together with the
 * balances stored in config.yml and bank.yml.
 */
package eltaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BankTest extends PluginTest {

	@Test
	void bankIsPaidIntoAndDrawnFromAndJoinedOnceOpen() {
		players("Bob", "Eve");
		run("Bob /bank create", "Bob /bank pay 40", "Bob /bank sell 15");
		// Bob starts with 100 coins. Paying in 40 and drawing 15 leaves him with 100 - 40 + 15 =
		// 75 and the account with 40 - 15 = 25.
		assertEquals(75, coins("Bob"));
		assertEquals(25, file("bank.yml").getInt("Bank.Konto.Bob.amount"));
		assertTrue(run("show Bob").contains("| §c25 Coin(s)"));

		String out = run("Eve /bank join Bob");
		assertTrue(out.contains(said("Eve", "§cMan kann dieser Bank nicht beitreten.")), out);
		// Joining is refused until the owner opens the bank with setopen true.
		out = run("Bob /bank setopen true", "Eve /bank join Bob", "Eve /bank");
		assertTrue(out.contains(said("Eve", "§7Auf dem Bankkonto befinden sich §e25 Coin(s)§7.")), out);
	}

	@Test
	void drawingAndKickingAreRefusedPastTheRules() {
		players("Bob", "Eve");
		run("Bob /bank create", "Bob /bank pay 10", "Bob /bank setopen true", "Eve /bank join Bob");
		String out = run("Bob /bank pay 500", "Eve /bank sell 11", "Eve /bank kick Bob", "Bob /bank kick Eve", "Eve /bank sell 1");
		assertTrue(out.contains(said("Bob", "§cDu hast nicht genug Geld auf dem Konto.")), out);
		assertTrue(out.contains(said("Eve", "§cEs ist nicht genug Geld auf dem Konto.")), out);
		assertTrue(out.contains(said("Eve", "§cDas ist nicht deine Bank.")), out);
		assertTrue(out.contains(said("Eve", "§cDu bist in keiner Bank.")), out);
		// The refused 500 payment and Eve's refused draw of 11 change nothing, leaving Bob at 90
		// and the account at 10. Eve's last draw fails because Bob has kicked her.
		assertEquals(90, coins("Bob"));
		assertEquals(10, file("bank.yml").getInt("Bank.Konto.Bob.amount"));
	}
}
