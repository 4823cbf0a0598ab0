// Stand-in for the Bukkit 1.8 API (stubs/): a configuration file that is no YAML map.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidConfigurationException(String message) {
		super(message);
	}
}
