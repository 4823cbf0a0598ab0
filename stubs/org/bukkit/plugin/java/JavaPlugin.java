// Stand-in for the Bukkit 1.8 API (stubs/): a plug-in's main class, its config.yml and resources
// in plugins/NAME, and the commands of its plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin, CommandExecutor {

	private String name;
	private FileConfiguration config;

	/** Called by the server's loader before onEnable. */
	public void initialize(String pluginName) {
		this.name = pluginName;
	}

	@Override
	public String getName() {
		return name;
	}

	public File getDataFolder() {
		return new File("plugins", name);
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public PluginCommand getCommand(String commandName) {
		return getServer().getCommand(commandName);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		// Loads only the file; Bukkit also sets the plug-in's embedded config.yml as its defaults.
		config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(getDataFolder(), "config.yml"));
		} catch (IOException e) {
			getServer().printError("Could not save config.yml", e);
		}
	}

	/** Copies a resource of the plug-in into its folder, not over a file there unless asked. */
	public void saveResource(String resourcePath, boolean replace) {
		File target = new File(getDataFolder(), resourcePath);
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
			if (in == null) {
				throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
			}
			if (target.exists() && !replace) {
				// Returns silently here; Bukkit logs a warning that the file already exists.
				return;
			}
			target.getAbsoluteFile().getParentFile().mkdirs();
			Files.copy(in, target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			getServer().printError("Could not save " + resourcePath, e);
		}
	}
}
