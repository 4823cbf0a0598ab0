// Stand-in for the Bukkit 1.8 API (stubs/): a configuration kept in a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;

public abstract class FileConfiguration extends ConfigurationSection {

	public abstract String saveToString();

	/** Replaces the whole contents with those of the text. */
	public abstract void loadFromString(String contents) throws InvalidConfigurationException;

	public void save(File file) throws IOException {
		if (file.getAbsoluteFile().getParentFile() != null) {
			file.getAbsoluteFile().getParentFile().mkdirs();
		}
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	/** A missing file throws, as on a server. */
	public void load(File file) throws IOException, InvalidConfigurationException {
		try {
			loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		} catch (NoSuchFileException e) {
			throw new java.io.FileNotFoundException(file.getPath());
		}
	}

	public Options options() {
		return new Options();
	}

	public static class Options {

		public char pathSeparator() {
			// Always '.', unlike Bukkit, where the separator can be set.
			return '.';
		}
	}
}
