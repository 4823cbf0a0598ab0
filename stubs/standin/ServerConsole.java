// Stand-in for the Minecraft server's console (stubs/): loads the plug-in as a server does
// (plugin.yml, its main class in a class loader of its own, onEnable), then takes one action a
// line, as players and the server would, and prints what follows. See README.md for the verbs.
package standin;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.yaml.snakeyaml.Yaml;

public class ServerConsole {

	private final PrintStream out;
	private final Server server;
	private JavaPlugin plugin;
	/** The server's own console as a command's sender: every permission, its messages printed. */
	private final CommandSender consoleSender = new CommandSender() {
		public void sendMessage(String message) {
			out.println("[console] " + message);
		}

		public boolean hasPermission(String name) {
			return true;
		}

		public boolean isOp() {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}
	};

	public ServerConsole(PrintStream out) {
		this.out = out;
		this.server = new Server(out);
		Bukkit.setServer(server);
	}

	public static void main(String[] args) throws Exception {
		ServerConsole console = new ServerConsole(System.out);
		console.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && console.run(line)) {
			// one action a line
		}
		console.stop();
	}

	public Server getServer() {
		return server;
	}

	/** Loads the plug-in of the plugin.yml on the class path and enables it. */
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		URL yml = ServerConsole.class.getClassLoader().getResource("plugin.yml");
		String text = yml.toString();
		URL root = new URL(text.substring(0, text.length() - "plugin.yml".length()));
		Map<String, Object> description;
		try (InputStream in = yml.openStream()) {
			description = (Map<String, Object>) new Yaml().load(in);
		}
		ClassLoader loader = new PluginClassLoader(root, ServerConsole.class.getClassLoader());
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.initialize((String) description.get("name"));
		for (String command : ((Map<String, Object>) description.get("commands")).keySet()) {
			server.addCommand(new PluginCommand(command, plugin));
		}
		server.getPluginManager().addPlugin(plugin);
		out.println("[server] Enabling " + plugin.getName());
		try {
			plugin.onEnable();
		} catch (RuntimeException e) {
			server.printError("Error occurred while enabling " + plugin.getName(), e);
		}
	}

	public void stop() {
		for (Player player : server.getOnlinePlayers()) {
			server.quit(player);
		}
		server.getPluginManager().disablePlugin(plugin);
	}

	/** Takes one line; false once it says stop. */
	public boolean run(String line) {
		String[] a = line.trim().split(" +");
		if (a[0].isEmpty() || a[0].startsWith("#")) {
			return true;
		}
		try {
			if (a[0].equals("stop")) {
				return false;
			} else if (a[0].equals("reload")) {
				server.getPluginManager().disablePlugin(plugin);
				try {
					start();
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			} else if (a[0].equals("join")) {
				server.join(a[1]);
			} else if (a[0].equals("quit")) {
				server.quit(player(a[1]));
			} else if (a[0].equals("op")) {
				server.getKnownPlayer(a[1]).setOp(true);
			} else if (a[0].equals("perm")) {
				server.getKnownPlayer(a[1]).addPermission(a[2]);
			} else if (a[0].equals("console") && a.length > 1 && a[1].startsWith("/")) {
				server.dispatchCommand(consoleSender, line.substring(line.indexOf('/') + 1));
			} else if (a.length > 1 && a[1].startsWith("/")) {
				player(a[0]).performCommand(line.substring(line.indexOf('/') + 1));
			} else if (a[0].equals("click")) {
				Player p = player(a[1]);
				if (p.getOpenInventory() == null) {
					throw new IllegalArgumentException(a[1] + " has no inventory open");
				}
				int slot = Integer.parseInt(a[2]);
				if (slot != -999 && (slot < 0 || slot >= p.getOpenInventory().getSize() + p.getInventory().getSize())) {
					throw new IllegalArgumentException("no slot " + slot);
				}
				call(new InventoryClickEvent(p, p.getOpenInventory(), slot));
			} else if (a[0].equals("put")) {
				Player p = player(a[1]);
				ItemStack item = new ItemStack(material(a[3]), a.length > 4 ? Integer.parseInt(a[4]) : 1);
				if (a.length > 5) {
					ItemMeta meta = item.getItemMeta();
					meta.setDisplayName(String.join(" ", Arrays.copyOfRange(a, 5, a.length)));
					item.setItemMeta(meta);
				}
				p.getOpenInventory().setItem(Integer.parseInt(a[2]), item);
			} else if (a[0].equals("close")) {
				player(a[1]).closeInventory();
			} else if (a[0].equals("give")) {
				player(a[1]).getInventory().addItem(new ItemStack(material(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1));
			} else if (a[0].equals("move")) {
				Player p = player(a[1]);
				Location from = p.getLocation();
				World world = a.length > 5 ? world(a[5]) : p.getWorld();
				p.teleport(new Location(world, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4])));
				if (call(new PlayerMoveEvent(p, from, p.getLocation()))) {
					p.teleport(from);
				}
			} else if (a[0].equals("block")) {
				world(a[1]).getBlockAt(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4])).setType(material(a[5]));
			} else if (a[0].equals("place")) {
				Player p = player(a[1]);
				Block block = block(p, a, 3);
				// The clicked block is always taken to be the one just below the placed one, where
				// a real client may place against any face of any neighbour.
				Block against = p.getWorld().getBlockAt(Integer.parseInt(a[3]), Integer.parseInt(a[4]) - 1, Integer.parseInt(a[5]));
				if (call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, against))) {
					return true;
				}
				Material before = block.getType();
				block.setType(material(a[2]));
				if (call(new BlockPlaceEvent(block, p))) {
					block.setType(before);
				}
			} else if (a[0].equals("break")) {
				Player p = player(a[1]);
				Block block = block(p, a, 2);
				if (!call(new PlayerInteractEvent(p, Action.LEFT_CLICK_BLOCK, block)) && !call(new BlockBreakEvent(block, p))) {
					block.breakNaturally();
				}
			} else if (a[0].equals("rightclick")) {
				Player p = player(a[1]);
				Block block = block(p, a, 2);
				p.setTargetBlock(block);
				call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, block));
			} else if (a[0].equals("useentity")) {
				Player p = player(a[1]);
				Entity nearest = null;
				// The nearest other entity is the one used, where a real server passes the entity
				// the player's client clicked, which need not be the nearest.
				for (Entity entity : p.getWorld().getEntities()) {
					if (entity != p && (nearest == null || distance(p, entity) < distance(p, nearest))) {
						nearest = entity;
					}
				}
				if (nearest == null) {
					throw new IllegalArgumentException("no entity near " + a[1]);
				}
				call(new PlayerInteractEntityEvent(p, nearest));
			} else if (a[0].equals("hit")) {
				call(new EntityDamageByEntityEvent(player(a[1]), player(a[2])));
			} else if (a[0].equals("fall")) {
				call(new EntityDamageEvent(player(a[1]), EntityDamageEvent.DamageCause.FALL));
			} else if (a[0].equals("hunger")) {
				Player p = player(a[1]);
				FoodLevelChangeEvent event = new FoodLevelChangeEvent(p, p.getFoodLevel() - 1);
				if (!call(event)) {
					p.setFoodLevel(event.getFoodLevel());
				}
			} else if (a[0].equals("pickup")) {
				Player p = player(a[1]);
				for (Entity entity : p.getWorld().getEntities()) {
					// Every item still in the player's world is offered, at any distance, where a
					// real server offers only items within the player's reach.
					if (entity instanceof Item && !entity.isDead() && !call(new PlayerPickupItemEvent(p, (Item) entity))) {
						p.getInventory().addItem(((Item) entity).getItemStack());
						entity.remove();
					}
				}
			} else if (a[0].equals("ping")) {
				// The MOTD starts from a fixed text here, where a real server reads it from its
				// server.properties.
				ServerListPingEvent event = new ServerListPingEvent("A Minecraft Server");
				call(event);
				out.println("[server] MOTD: " + event.getMotd());
			} else if (a[0].equals("tick")) {
				server.getScheduler().tick(Integer.parseInt(a[1]));
			} else if (a[0].equals("show")) {
				show(player(a[1]));
			} else if (a[0].equals("look")) {
				look(world(a[1]));
			} else if (a[0].equals("recipes")) {
				for (Object recipe : server.getRecipes()) {
					out.println("  recipe " + recipe);
				}
			} else {
				throw new IllegalArgumentException("unknown line");
			}
		} catch (RuntimeException e) {
			out.println("[console] " + line + ": " + e);
		}
		return true;
	}

	/** Passes the event on; true, with a line printed, when a listener cancelled it. */
	private boolean call(Event event) {
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			out.println("(cancelled)");
		}
		return event.isCancelled();
	}

	private Player player(String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private World world(String name) {
		World world = server.getWorld(name);
		if (world == null) {
			throw new IllegalArgumentException("no world " + name);
		}
		return world;
	}

	@SuppressWarnings("deprecation")
	private static Material material(String name) {
		Material material = name.matches("\\d+") ? Material.getMaterial(Integer.parseInt(name)) : Material.valueOf(name.toUpperCase());
		if (material == null) {
			throw new IllegalArgumentException("no material " + name);
		}
		return material;
	}

	private static Block block(Player p, String[] a, int from) {
		return p.getWorld().getBlockAt(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
	}

	private static double distance(Player p, Entity entity) {
		Location a = p.getLocation();
		Location b = entity.getLocation();
		return Math.pow(a.getX() - b.getX(), 2) + Math.pow(a.getY() - b.getY(), 2) + Math.pow(a.getZ() - b.getZ(), 2);
	}

	private void show(Player p) {
		Location l = p.getLocation();
		out.println("  " + p.getName() + " in " + l + " yaw " + l.getYaw() + " pitch " + l.getPitch());
		out.println("  flight " + p.getAllowFlight() + ", food " + p.getFoodLevel() + ", " + p.getGameMode()
				+ ", effects " + p.getActivePotionEffects().values());
		out.println("  hand " + p.getItemInHand());
		slots("inventory", p.getInventory());
		if (p.getOpenInventory() != null) {
			out.println("  open \"" + p.getOpenInventory().getTitle() + "\"");
			slots("open", p.getOpenInventory());
		}
		Objective sidebar = p.getScoreboard() == null ? null : p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		if (sidebar != null) {
			out.println("  sidebar " + sidebar.getDisplayName());
			for (String entry : sidebar.getLines()) {
				out.println("    | " + entry);
			}
		}
		List<String> hidden = new ArrayList<String>();
		for (Player other : p.getHidden()) {
			hidden.add(other.getName());
		}
		out.println("  hides " + hidden);
	}

	private void slots(String what, Inventory inventory) {
		for (int i = 0; i < inventory.getSize(); i++) {
			if (inventory.getItem(i) != null) {
				out.println("    " + what + " " + i + ": " + inventory.getItem(i));
			}
		}
	}

	private void look(World world) {
		out.println("  " + world.getName() + " spawn " + world.getSpawnLocation() + ", time " + world.getTime()
				+ ", border " + world.getWorldBorder());
		for (Map.Entry<String, Material> block : world.getBlocks().entrySet()) {
			out.println("    block " + block.getKey() + " " + block.getValue());
		}
		for (Entity entity : world.getEntities()) {
			out.println("    " + entity);
		}
	}

	/** Finds the plug-in's own classes first, as a server's plug-in class loader does. */
	private static class PluginClassLoader extends URLClassLoader {

		PluginClassLoader(URL root, ClassLoader parent) {
			super(new URL[] { root }, parent);
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded == null && !name.startsWith("java") && !name.startsWith("org.bukkit.") && !name.startsWith("standin.")) {
					try {
						loaded = findClass(name);
					} catch (ClassNotFoundException e) {
						// not the plug-in's own
					}
				}
				return loaded != null ? loaded : super.loadClass(name, resolve);
			}
		}
	}
}
