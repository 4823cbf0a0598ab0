package eltaro.main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class WorldData {

	private static File file = new File("plugins/Eltaro", "worlds.yml");
	private static FileConfiguration data = YamlConfiguration.loadConfiguration(file);
	
	/**
	 * Reads the file afresh, so what was saved since the last load is seen.
	 */
	public static void loadData() {
		// Replaces the in-memory configuration, so unsaved changes made through getData are lost.
		data = YamlConfiguration.loadConfiguration(file);
	}
	
	public static FileConfiguration getData() {
		return data;
	}
	
	public static void saveData() {
		try {
			// A failed save only prints the trace, so the caller goes on as if it had been
			// written.
			data.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
