// Stand-in for the Bukkit 1.8 API (stubs/): a command of plugin.yml; the plug-in runs it until
// an executor is set.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {

	private final String usage;
	private final List<String> aliases;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage, List<String> aliases, CommandExecutor plugin) {
		super(name);
		this.usage = usage;
		this.aliases = aliases;
		this.executor = plugin;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public String getUsage() {
		return usage;
	}

	public List<String> getAliases() {
		return aliases;
	}
}
