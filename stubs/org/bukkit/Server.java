// Stand-in for the Bukkit 1.8 API and the Minecraft server (stubs/): holds the worlds, the
// players, the plug-ins, the scheduler and the recipes, and prints what players are sent.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {

	private final PrintStream out;
	private final Map<String, World> worlds = new LinkedHashMap<String, World>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager(this);
	private final BukkitScheduler scheduler = new BukkitScheduler(this);
	private final List<Recipe> recipes = new ArrayList<Recipe>();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();

	public Server(PrintStream out) {
		this.out = out;
		createWorld(new WorldCreator("world"));
	}

	public void print(String line) {
		out.println(line);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	/** As a server, refuses a chest of more than six rows or not of whole rows. */
	public Inventory createInventory(Player owner, int size, String title) {
		if (size > 54 || size % 9 != 0) {
			throw new IllegalArgumentException("no inventory of " + size + " slots");
		}
		return new Inventory(size, title);
	}

	public File getWorldContainer() {
		return new File(".");
	}

	public World getWorld(String name) {
		return worlds.get(name.toLowerCase());
	}

	public List<World> getWorlds() {
		return new ArrayList<World>(worlds.values());
	}

	/** Loads the world of that name, making it and its folder when there is none. */
	public World createWorld(WorldCreator creator) {
		World world = getWorld(creator.name());
		if (world == null) {
			new File(getWorldContainer(), creator.name()).mkdirs();
			world = new World(creator.name());
			worlds.put(creator.name().toLowerCase(), world);
		}
		return world;
	}

	/** Refused while a player is in the world. */
	public boolean unloadWorld(String name, boolean save) {
		World world = getWorld(name);
		if (world == null || world == worlds.values().iterator().next()) {
			return false;
		}
		for (Player player : getOnlinePlayers()) {
			if (player.getWorld() == world) {
				return false;
			}
		}
		worlds.remove(name.toLowerCase());
		return true;
	}

	public boolean addRecipe(Recipe recipe) {
		recipes.add(recipe);
		return true;
	}

	public List<Recipe> getRecipes() {
		return recipes;
	}

	/**
	 * A fresh copy each call here; Bukkit returns a live unmodifiable view.
	 */
	public Collection<Player> getOnlinePlayers() {
		List<Player> online = new ArrayList<Player>();
		for (Player player : players.values()) {
			if (player.isOnline()) {
				online.add(player);
			}
		}
		return online;
	}

	/**
	 * Exact names only here; Bukkit falls back to the closest online name starting with it.
	 */
	public Player getPlayer(String name) {
		Player player = players.get(name.toLowerCase());
		return player != null && player.isOnline() ? player : null;
	}

	/** The player of that name, online or not; a new one stands at the first world's spawn. */
	public Player getKnownPlayer(String name) {
		Player player = players.get(name.toLowerCase());
		if (player == null) {
			player = new Player(name, worlds.values().iterator().next().getSpawnLocation());
			players.put(name.toLowerCase(), player);
		}
		return player;
	}

	/** A player who comes back keeps place, inventories and effects, but hides no one yet. */
	public Player join(String name) {
		Player player = getKnownPlayer(name);
		player.getHidden().clear();
		player.setScoreboard(null);
		player.setOnline(true);
		PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + player.getName() + " joined the game");
		pluginManager.callEvent(event);
		if (event.getJoinMessage() != null && !event.getJoinMessage().isEmpty()) {
			print("[server] " + event.getJoinMessage());
		}
		return player;
	}

	public void quit(Player player) {
		player.closeInventory();
		PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
		pluginManager.callEvent(event);
		player.setOnline(false);
		if (event.getQuitMessage() != null && !event.getQuitMessage().isEmpty()) {
			print("[server] " + event.getQuitMessage());
		}
	}

	public void addCommand(PluginCommand command) {
		commands.put(command.getName().toLowerCase(), command);
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Runs a command line without its slash; a false result sends the default usage, /NAME. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		PluginCommand command = getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		if (!pluginManager.isPluginEnabled(command.getPlugin())) {
			sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
			print("[error] /" + words[0] + " not run: " + command.getPlugin().getName() + " is disabled");
			return false;
		}
		boolean done;
		try {
			done = command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
			printError("Unhandled exception executing command '" + line + "'", e);
			return false;
		}
		if (!done) {
			sender.sendMessage("/" + words[0]);
		}
		return true;
	}

	/** One line for an exception that a server would log: what, and where in the plug-in. */
	public void printError(String what, Throwable e) {
		Throwable cause = e.getCause() != null ? e.getCause() : e;
		String where = "";
		for (StackTraceElement frame : cause.getStackTrace()) {
			if (!frame.getClassName().startsWith("org.bukkit") && !frame.getClassName().startsWith("java")
					&& !frame.getClassName().startsWith("jdk") && !frame.getClassName().startsWith("sun")) {
				where = " at " + frame;
				break;
			}
		}
		print("[error] " + what + ": " + cause + where);
	}
}
