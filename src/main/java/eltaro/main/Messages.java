/*
 * Holds messages.yml in a static configuration that is loaded when the class initializes. load and
 * save copy it between disk and memory, and loader writes default Join and Quit texts for keys
 * that are missing.
 */
package eltaro.main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class Messages {

	public static File file = new File("plugins/Eltaro", "messages.yml");
	public static FileConfiguration data = YamlConfiguration.loadConfiguration(file);
	
	public static void load() {
		try {
			data.load(file);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}
	
	public static void save() {
		try {
			data.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reloading first keeps keys changed on disk since the last load when the file is saved again.
	 */
	public static void set(String path, String value) {
		load();
		data.set(path, value);
		save();
	}
	
	public static String get(String path) {
		return data.getString(path);
	}
	
	public static void loader() {
		load();
		
		if(get("Join") == null) {
			set("Join", "&a%player% &7ist auf den Server gejoint.");
		}
		if(get("Quit") == null) {
			set("Quit", "&c%player% &7hat den Server verlassen.");
		}
		save();
	}
}
