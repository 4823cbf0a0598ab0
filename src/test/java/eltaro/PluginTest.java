package eltaro;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.BeforeEach;

import standin.ServerConsole;

/**
 * Starts the plug-in on the stand-in server, as the server loads it, in a fresh server folder
 * (the test's working folder), and feeds it console lines.
 */
public abstract class PluginTest {

	private ByteArrayOutputStream bytes;
	protected ServerConsole console;

	@BeforeEach
	void freshServer() throws Exception {
		File folder = new File(".").getCanonicalFile();
		// Everything in the working folder is deleted next, so only a folder named test-server may
		// be wiped.
		if (!folder.getName().equals("test-server")) {
			throw new IllegalStateException("tests run in target/test-server, not " + folder);
		}
		for (File f : folder.listFiles()) {
			delete(f);
		}
		start();
	}

	/** Starts the server again on the files that the last one left, beside other plug-ins. */
	protected void start(Plugin... besides) throws Exception {
		// Each start gets a new buffer, so output of an earlier server is never returned.
		bytes = new ByteArrayOutputStream();
		console = new ServerConsole(new PrintStream(bytes, true, "UTF-8"));
		// Other plug-ins are added before start so they load together with this one.
		for (Plugin plugin : besides) {
			console.getServer().getPluginManager().addPlugin(plugin);
		}
		console.start();
	}

	/** Runs the lines and gives what they printed. */
	protected String run(String... lines) {
		// Only bytes written from here on are returned.
		int from = bytes.size();
		for (String line : lines) {
			console.run(line);
		}
		return new String(bytes.toByteArray(), from, bytes.size() - from, StandardCharsets.UTF_8);
	}

	/** An op Admin who has set the spawn, and players of eltaro.spieler. */
	protected void players(String... names) {
		// Admin sets the spawn at 5 70 5, where kicked and banned players end up.
		run("join Admin", "op Admin", "move Admin 5 70 5", "Admin /setspawn");
		for (String name : names) {
			run("perm " + name + " eltaro.spieler", "join " + name);
		}
	}

	/** Changes config.yml and has Admin reload it. */
	protected void config(String path, Object value) throws Exception {
		YamlConfiguration config = file("config.yml");
		config.set(path, value);
		config.save(new File("plugins/Eltaro/config.yml"));
		run("Admin /fb reload config");
	}

	protected static YamlConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File("plugins/Eltaro", name));
	}

	protected static int coins(String name) {
		// Coins are read from config.yml on disk, so they show only what the plug-in has saved.
		return file("config.yml").getInt("Eltaro.Player." + name + ".money");
	}

	protected static String said(String name, String text) {
		return "[" + name + "] §7[§6Eltaro§7] " + text;
	}

	protected static int count(String text, String part) {
		// Limit -1 keeps trailing empty pieces, so a match at the very end is counted. "a,b,"
		// split on "," gives 3 pieces, a count of 2. The part is quoted, so it matches as plain
		// text.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	private static void delete(File file) {
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				delete(f);
			}
		}
		file.delete();
	}
}
