/*
 * Checks the money commands: viewing another player's coins, admin set and add, and send and pay
 * between players. Both send and pay refuse overdrafts, amounts that are not positive and players
 * without an account.
 */
package eltaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MoneyTest extends PluginTest {

	@Test
	void coinsAreShownSetAndAdded() {
		players("Bob");
		// Bob's set is refused. Admin sets 5 and then adds 10, giving 15.
		String out = run("Bob /money Admin", "Bob /money Ghost", "Bob /money set Bob 5000", "Admin /money set Bob 5", "Admin /money add Bob 10", "show Bob");
		assertTrue(out.contains(said("Bob", "Admin §7hat derzeit §e100 Coins(s).")), out);
		assertTrue(out.contains(said("Bob", "§cGhost §chat noch kein Konto, da er noch nie online war.")), out);
		assertTrue(out.contains(said("Bob", "§cDu hast nicht die Berechtigung um die durchzuführen!")), out);
		assertTrue(out.contains(said("Admin", "Der Spieler Bob hat jetzt §e15 Coin(s).")), out);
		assertTrue(out.contains("| §e15 Coin(s)"), out);
		assertEquals(15, coins("Bob"));
	}

	@Test
	void sendingAndPayingStayWithinTheSendersCoins() {
		players("Bob", "Eve");
		// From Bob's 100, sending 30 and paying 20 leaves 50, so 51 is refused on both commands;
		// -5 and 0 both get the negative-amount message.
		String out = run("Bob /money send Eve 30", "Bob /pay Eve 20", "Bob /money send Eve 51", "Bob /pay Eve 51", "Bob /money send Eve -5",
				"Bob /pay Eve 0", "Bob /pay Ghost 5", "Bob /money send Ghost 5", "Bob /money send Bob 20", "console /money", "console /spawn");
		assertTrue(out.contains(said("Bob", "§7Du hast §6Eve §7gerade §e30 Coin(s) §7gesendet.")), out);
		assertTrue(out.contains(said("Eve", "§7Du hast von §6Bob §7gerade §e20 Coin(s) §7erhalten.")), out);
		assertEquals(2, count(out, "§cDu hast nicht genug Coins um diesen Betrag zu senden!"), out);
		assertEquals(2, count(out, "§cDu kannst keine Minusbeträge senden."), out);
		assertEquals(2, count(out, "§cGhost §chat noch kein Konto"), out);
		assertEquals(2, count(out, "[console] §4Nur Spieler können diesen Befehl ausführen."), out);
		// Eve holds 100 + 30 + 20 = 150.
		assertEquals(50, coins("Bob"));
		assertEquals(150, coins("Eve"));
	}
}
