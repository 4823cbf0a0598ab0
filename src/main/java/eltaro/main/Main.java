/*
 * Boots a Bukkit server plugin and answers every command that has no executor of its own. onEnable
 * first sets the shared instance and fills config defaults. It then starts a once-a-second flight
 * countdown and, if the config allows, registers recipes and item clearing. After that it seeds
 * ChestEvent.yml, reloads data.yml, hides vanished players, registers listeners and executors, and
 * reads regions.yml into the static regions map. onCommand is a long chain of command-name checks;
 * it reads and writes money, homes, team inventories and plot data in config.yml and in the static
 * data.yml configuration, and it keeps bought regions in memory, writing them to regions.yml on
 * purchase and in onDisable. The static fields (messages, data, locs1/locs2, regions, tpas) are
 * shared with other classes through Main and getPlugin.
 */
package eltaro.main;

import eltaro.Booster.Booster_InvSelect;
import eltaro.Booster.Booster_NoFallDamage;
import eltaro.Booster.Booster_NoFood;
import eltaro.Booster.Booster_TreeCutter;
import eltaro.Events.Break;
import eltaro.Events.Join;
import eltaro.Events.Motd;
import eltaro.Events.Move;
import eltaro.Events.Quit;
import eltaro.Events.VillagerEvents;
import eltaro.Region.RGListener;
import eltaro.Region.Region;
import eltaro.Shop.buy;
import eltaro.Shop.extrainv;
import eltaro.Shop.fly;
import eltaro.Shop.gs;
import eltaro.Shop.sell;
import eltaro.Shop.sethome;
import eltaro.Shop.shopBooster;
import eltaro.Shop.teaminv;
import eltaro.Shop.world;
import eltaro.World.WorldEvents;
import eltaro.chestEvent.ChestEvent_Data;
import eltaro.chestEvent.ChestEvent_Events;
import eltaro.cmd.CMD_JoinMsg;
import eltaro.cmd.CMD_bank;
import eltaro.cmd.CMD_booster;
import eltaro.cmd.CMD_event;
import eltaro.cmd.CMD_money;
import eltaro.cmd.CMD_sell;
import eltaro.cmd.CMD_sethome;
import eltaro.cmd.CMD_shop;
import eltaro.cmd.CMD_spawn;
import eltaro.cmd.CMD_tpa;
import eltaro.cmd.CMD_vanish;
import eltaro.cmd.CMD_villager;
import eltaro.cmd.CMD_w;
import eltaro.cmd.CMD_worldtp;
import eltaro.shopEdit.ShopEdit;
import eltaro.tpa.TPA_Events;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Bukkit creates one instance of this class and calls onEnable, onCommand and onDisable on the
 * server thread. State that other classes need is kept in static fields, so those classes can
 * reach it without holding this instance.
 */
public class Main extends JavaPlugin
{
	
	/**
	 * Chat prefix put in front of nearly every message this class sends; each § pair is a
	 * Minecraft formatting code for the text that follows it.
	 */
	public static String prefix = "§7[§6Eltaro§7] ";
	
	/**
	 * Built by concatenation when the class loads, so it holds the prefix as it was then;
	 * assigning a new prefix at runtime does not change this text.
	 */
	public static String noperm = prefix+"§cDu hast nicht die Berechtigung um die durchzuführen!";
	
	/**
	 * Sent by /ec when the ender chest command is switched off in the config, in the same wording
	 * the server uses for an unknown command.
	 */
	public static String nocmd = "Unknown command. Type \"/help\" for help.";
	
	/**
	 * Sent to any sender of an onCommand command that is not a player, such as the console.
	 */
	public static String noplayer = "§4Nur Spieler können diesen Befehl ausführen.";
	
	/**
	 * Assigned as the first step of onEnable and returned by getPlugin; it stays null until then,
	 * so a static caller that runs earlier would get null.
	 */
	private static Main plugin;
	
	/**
	 * Relative path, so it resolves against the server's working directory; the same path is also
	 * written out literally in several places below.
	 */
	public static File file = new File("plugins/Eltaro","data.yml");
	/**
	 * Filled once when the class loads; onEnable and many command branches call data.load(file)
	 * again before reading, so they pick up writes that were made to the file since then.
	 */
	public static FileConfiguration data = YamlConfiguration.loadConfiguration(file);
	
	/**
	 * Extra inventory of each player, keyed by UUID; the first /inv creates a 36-slot inventory
	 * and later calls reopen the same object, so its contents carry over between openings while
	 * the plugin runs.
	 */
	HashMap<UUID, Inventory> inventory = new HashMap<UUID, Inventory>();
	/**
	 * Holds the most recently created extra inventory only long enough for it to be stored in the
	 * map and opened.
	 */
	Inventory inv;
	/**
	 * Team inventories keyed by team id; every player whose teaminvid holds the same number
	 * reaches the same 27-slot object.
	 */
	HashMap<Integer, Inventory> inventoryt = new HashMap<Integer, Inventory>();
	Inventory invt;
	/**
	 * First selection corner per player name, set by /pos1 and read by /buyregion when
	 * Eltaro.Region.SelectSelf is true; locs2 holds the second corner in the same way.
	 */
	public static HashMap<String, Location> locs1 = new HashMap<String, Location>();
	public static HashMap<String, Location> locs2 = new HashMap<String, Location>();
	/**
	 * Bought regions keyed by owner name; /buyregion refuses a name that is already present, so
	 * each player owns at most one region here.
	 */
	public static HashMap<String, Region> regions = new HashMap<String, Region>();
	/**
	 * Pending teleport requests: the key is the name of the player who must accept, and the value
	 * is the name of the player who will be moved to them.
	 */
	public static HashMap<String, String> tpas = new HashMap<String, String>();
	public static HashMap<String, String> tphs = new HashMap<String, String>();
	
	public static ArrayList<Player> checkSB = new ArrayList<Player>();
	
	/**
	 * Order matters here: plugin must be set before anything can call getPlugin, and loadConfig
	 * must run before the Crafting and ItemsClear flags are read, because on a fresh config those
	 * keys exist only once loadConfig has written their defaults (both true).
	 */
	public void onEnable()
	{
		plugin = this;
		
		loadConfig();
		
		// The countdown runs from now on, even if data.yml fails below and the plugin is then
		// disabled.
		startTimer();
		
		if(getConfig().getBoolean("Eltaro.Crafting.Enable"))
		{
			RecipeMethods.registerRecipe();
		}
		
		if(getConfig().getBoolean("Eltaro.ItemsClear.Enable"))
		{
			// The number of seconds comes from the config; loadConfig defaults it to 180.
			ItemsDeleter.deleteItems(getConfig().getInt("Eltaro.ItemsClear.seconds"));
		}
		
		// With replace set to false, the bundled ChestEvent.yml is copied only when no file exists
		// yet, so edits made by an admin are kept.
		saveResource("ChestEvent.yml", false);
		loadChestEvent();
		Messages.loader();
		
		try
		{
			// Unlike the read made when the class loaded, load throws: a missing file gives an
			// IOException, which is only printed, while malformed YAML gives
			// InvalidConfigurationException, which is handled below.
			Main.data.load(file);
		} 
		catch (IOException | InvalidConfigurationException e1)
		{
			e1.printStackTrace();
			// A data.yml that can't be read must not be saved over
			if(e1 instanceof InvalidConfigurationException)
			{
				// Returning right after disabling leaves every listener and command unregistered;
				// onDisable still runs, and with regions still empty it just saves back what it
				// reads from regions.yml.
				getServer().getPluginManager().disablePlugin(this);
				return;
			}
		}
		
		// Only players who are online at this moment get hidden, so this matters on a reload with
		// people on the server; on a fresh start the outer loop is empty.
		List<String> list = Main.data.getStringList("VanishList");
		for(Player pall : Bukkit.getOnlinePlayers()) 
		{
			for(String all : list) 
			{
				// vanished players may be offline
				if(Bukkit.getPlayer(all) != null)
				{
					pall.hidePlayer(Bukkit.getPlayer(all));
				}
			}
		}
		
		// Listeners are registered after data.yml has been loaded, so the data they read is
		// current from their first event on.
		this.getServer().getPluginManager().registerEvents(new Join(), this);
		this.getServer().getPluginManager().registerEvents(new Quit(), this);
		this.getServer().getPluginManager().registerEvents(new fly(), this);
		this.getServer().getPluginManager().registerEvents(new sethome(), this);
		this.getServer().getPluginManager().registerEvents(new extrainv(), this);
		this.getServer().getPluginManager().registerEvents(new teaminv(), this);
		this.getServer().getPluginManager().registerEvents(new gs(), this);
		this.getServer().getPluginManager().registerEvents(new RGListener(), this);
		this.getServer().getPluginManager().registerEvents(new buy(), this);
		this.getServer().getPluginManager().registerEvents(new sell(), this);
		this.getServer().getPluginManager().registerEvents(new Move(), this);
		this.getServer().getPluginManager().registerEvents(new Motd(), this);
		this.getServer().getPluginManager().registerEvents(new Break(), this);
		this.getServer().getPluginManager().registerEvents(new world(), this);
		this.getServer().getPluginManager().registerEvents(new WorldEvents(), this);
		this.getServer().getPluginManager().registerEvents(new ChestEvent_Events(), this);
		this.getServer().getPluginManager().registerEvents(new VillagerEvents(), this);
		this.getServer().getPluginManager().registerEvents(new TPA_Events(), this);
		this.getServer().getPluginManager().registerEvents(new ShopEdit(), this);
		this.getServer().getPluginManager().registerEvents(new Booster_InvSelect(), this);
		this.getServer().getPluginManager().registerEvents(new Booster_TreeCutter(), this);
		this.getServer().getPluginManager().registerEvents(new shopBooster(), this);
		this.getServer().getPluginManager().registerEvents(new Booster_NoFood(), this);
		this.getServer().getPluginManager().registerEvents(new Booster_NoFallDamage(), this);
		
		//SHOP
		getPlugin().getCommand("shop").setExecutor(new CMD_shop());
		
		//TELE
		getPlugin().getCommand("sethome").setExecutor(new CMD_sethome());
		// A command given an executor here is handled by that executor, not by onCommand; commands
		// with none (home, inv, gs, pay and others) fall back to this plugin's onCommand.
		getPlugin().getCommand("wtp").setExecutor(new CMD_worldtp());
		getPlugin().getCommand("w").setExecutor(new CMD_w());
		getPlugin().getCommand("spawn").setExecutor(new CMD_spawn());
		
		//MONEY
		getPlugin().getCommand("sell").setExecutor(new CMD_sell());
		getPlugin().getCommand("money").setExecutor(new CMD_money());
		
		//EVENT
		getPlugin().getCommand("event").setExecutor(new CMD_event());
		getPlugin().getCommand("villager").setExecutor(new CMD_villager());
		
		//BANK
		getPlugin().getCommand("bank").setExecutor(new CMD_bank());
		
		//TPA
		getPlugin().getCommand("tpa").setExecutor(new CMD_tpa());
		
		//BOOSTER
		getPlugin().getCommand("booster").setExecutor(new CMD_booster());
		
		//Join Msg
		getPlugin().getCommand("joinmsg").setExecutor(new CMD_JoinMsg());
		
		//VANISH
		getPlugin().getCommand("vanish").setExecutor(new CMD_vanish());
		
		//LOAD REGIONS
		loadRegions();
	}
	
	/**
	 * Loads regions.yml into the regions in force, in place of those there were.
	 */
	public void loadRegions()
	{
		// Clearing first makes the map match the file exactly: a region removed from regions.yml
		// also disappears from memory, and one held only in memory is dropped.
		regions.clear();
		// This local file shadows the static data.yml field for the rest of the method.
		File file = new File("plugins/Eltaro", "regions.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// An empty path gives the root section, and getKeys(false) gives only its top-level keys,
		// which are the owner names; a missing or empty file gives no keys and so an empty map.
		for(String region : cfg.getConfigurationSection("").getKeys(false))
		{
			String world = cfg.getString(region+".world");
			// A region whose world is not loaded is left out of the map; because onDisable loads
			// regions.yml before writing into it, that entry still survives in the file.
			World w = Bukkit.getWorld(world);
			
			if(w != null) 
			{
				// Each entry is read back from world, minX..maxZ; entries written by onDisable
				// come from Region.serialize, so the two sides have to agree on these keys.
				int minX = cfg.getInt(region+".minX");
				int minY = cfg.getInt(region+".minY");
				int minZ = cfg.getInt(region+".minZ");
				
				int maxX = cfg.getInt(region+".maxX");
				int maxY = cfg.getInt(region+".maxY");
				int maxZ = cfg.getInt(region+".maxZ");
				
				regions.put(region, new Region(new Location(w, minX, minY, minZ), new Location(w, maxX, maxY, maxZ)));
			}
		}
	}
	
	/**
	 * Merges the in-memory regions over the file instead of replacing it: if the file holds A and
	 * B and the map holds only A, both are still there after saving.
	 */
	public void onDisable()
	{
		//SAVE REGIONS
		File file = new File("plugins/Eltaro", "regions.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		for(String region : regions.keySet())
		{
			cfg.set(region, regions.get(region).serialize());
		}
		try
		{
			// A failed write is only printed, so regions changed since the last save can be lost
			// without the server stopping.
			cfg.save(file);
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Static access used by other classes; it returns null before onEnable.
	 */
	public static Main getPlugin()
	{
		return plugin;
	}
	
	/**
	 * Guards names that are pasted into config paths: with the default '.' separator, a name like
	 * "a.b" would make "Eltaro.Player.a.b.money" reach a nested node under "a". Null and empty
	 * names are refused as well.
	 */
	private boolean isPlainName(String name)
	{
		return name != null && !name.isEmpty() && name.indexOf(getConfig().options().pathSeparator()) < 0;
	}
	
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		// Rejecting non-players here means the cast below always succeeds.
		if(!(sender instanceof Player))
		{
			sender.sendMessage(noplayer);
			return true;
		}
		Player p = (Player) sender;
		
			if(command.getName().equalsIgnoreCase("setspawn"))
			{
				if(p.hasPermission("eltaro.admin") || p.hasPermission("eltaro.setspawn")) 
				{
					// Yaw and pitch are floats in Bukkit but are stored as doubles; whatever reads
					// the spawn back must cast them to float again.
					String world = p.getLocation().getWorld().getName();
					double x = p.getLocation().getX();
					double y = p.getLocation().getY();
					double z = p.getLocation().getZ();
					double yaw = p.getLocation().getYaw();
					double pitch =p.getLocation().getPitch();
					
					getConfig().set("Eltaro.spawn.world", world);
					getConfig().set("Eltaro.spawn.x", x);
					getConfig().set("Eltaro.spawn.y", y);
					getConfig().set("Eltaro.spawn.z", z);
					getConfig().set("Eltaro.spawn.yaw", yaw);
					getConfig().set("Eltaro.spawn.pitch", pitch);
					// Written straight to config.yml, so the spawn point survives a restart.
					saveConfig();
					
					p.sendMessage(prefix+"§aSpawn gesetzt!");
				}
				else 
				{
					p.sendMessage(noperm);
				} 
			}
			else if(command.getName().equalsIgnoreCase("home"))
			{
				if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.home")) 
				{
					try
					{
						// The file is read again before use, so a home written to data.yml since
						// the last load is found.
						Main.data.load(file);
					} 
					catch (IOException | InvalidConfigurationException e1)
					{
						e1.printStackTrace();
					}
					// A missing world key is taken to mean the player has no home; the x/y/z
					// values are never checked on their own.
					if (Main.data.getString("Home."+p.getName()+".world") != null)
					{
						String world = Main.data.getString("Home."+p.getName()+".world");
						
						double x = Main.data.getDouble("Home."+p.getName()+".x");
						double y = Main.data.getDouble("Home."+p.getName()+".y");
						double z = Main.data.getDouble("Home."+p.getName()+".z");
						
						double yaw = Main.data.getDouble("Home."+p.getName()+".yaw");
						double pitch = Main.data.getDouble("Home."+p.getName()+".pitch");
						
						Location loc = new Location(Bukkit.getWorld(world), x, y, z);
						loc.setYaw((float)yaw);
						loc.setPitch((float)pitch);
						p.teleport(loc);
						p.sendMessage(prefix+"§7Du bist nun wieder zu Hause.");
					} else
					{
						// Shows the configured sethome price (default 10000 from loadConfig) so
						// the player knows what a home costs.
						int price = getConfig().getInt("Eltaro.sethome.price");
						p.sendMessage(prefix+"§cDu hast noch kein Home. Kaufe dir für §e"+price+" Coins §cein Homewarp (/sethome).");
					}
				} 
				else 
				{
					p.sendMessage(noperm);
				}
			}
			else if(command.getName().equalsIgnoreCase("inv"))
			{
				if(sender instanceof Player)
				{
					// Access comes either from having bought it (the name is in Eltaro.inv.list,
					// added by /buyinv) or from the freeinv permission.
					List<String> invlist = getConfig().getStringList("Eltaro.inv.list");
					if(invlist.contains(p.getName()) || (p.hasPermission("eltaro.freeinv"))) 
					{
						// Reusing the stored object means items put in earlier in this run are
						// still there.
						if(inventory.get(p.getUniqueId()) != null)
						{
							p.openInventory(inventory.get(p.getUniqueId()));
							return true;
						}
						else 
						{
							// The player is the holder, 36 is the size in slots (a multiple of 9,
							// as Bukkit requires), and the title is the player's name in gold.
							inv = Bukkit.createInventory(p, 36, "§6"+p.getName());
							inventory.put(p.getUniqueId(), inv);
							p.openInventory(inv);
						}
					} 
					else 
					{
						p.sendMessage(prefix+"§cDu hast dieses Feature nicht gekauft!");
					}
				}
			}
			else if(command.getName().equalsIgnoreCase("buyinv"))
			{
				if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.buyinv")) 
				{
					// Coins are kept as ints in config.yml under Eltaro.Player.<name>.money.
					// Example: with 12000 coins and a price of 10000, the balance becomes 2000 and
					// the name is added to the list.
					int moneyp = getConfig().getInt("Eltaro.Player."+p.getName()+".money");
					int priceinv = getConfig().getInt("Eltaro.inv.price");
					List<String> invlist = getConfig().getStringList("Eltaro.inv.list");
					if(moneyp >= priceinv)
					{
						int moneyend = moneyp - priceinv;
						getConfig().set("Eltaro.Player."+p.getName()+".money", moneyend);
						invlist.add(p.getName());
						getConfig().set("Eltaro.inv.list", invlist);
						saveConfig();
						p.sendMessage(prefix+"§aDu hast das Extra-inv erfolgreich gekauft.");
					} 
					else 
					{
						p.sendMessage(prefix+"§cDu hast nicht genug Coins um das Extra-inv zu kaufen (§e"+priceinv+"§c)!");
					}
				} 
				else 
				{
					p.sendMessage(noperm);
				}
			}
			else if(command.getName().equalsIgnoreCase("fb"))
			{
				if(p.hasPermission("eltaro.admin") || p.hasPermission("eltaro.reload")) 
				{
					// Only /fb reload <all|config|data|regions> does anything; two arguments with
					// any other words give no reply at all.
					if(args.length == 2)
					{
						if(args[0].equalsIgnoreCase("reload")) 
						{
							if(args[1].equalsIgnoreCase("all"))
							{
								// "all" reloads config.yml, data.yml and regions.yml in that
								// order; reloading regions rebuilds the in-memory map from the
								// file.
								reloadConfig();
								try
								{
									Main.data.load(file);
								} 
								catch (IOException | InvalidConfigurationException e)
								{
									e.printStackTrace();
								}
								loadRegions();
								p.sendMessage(prefix+"§aDas komplette Plugin wurde reloadet.");
							}
							else if(args[1].equalsIgnoreCase("config"))
							{
								reloadConfig();
								p.sendMessage(prefix+"§aDie Configdatei wurde reloadet.");
							}
							else if(args[1].equalsIgnoreCase("data"))
							{
								try
								{
									Main.data.load(file);
								} 
								catch (IOException | InvalidConfigurationException e)
								{
									e.printStackTrace();
								}
								p.sendMessage(prefix+"§aDie Datadatei wurde reloadet.");
							}
							else if(args[1].equalsIgnoreCase("regions"))
							{
								loadRegions();
								p.sendMessage(prefix+"§aDie Regionsdatei wurde reloadet.");
							}
						}
					}
					else 
					{
						p.sendMessage(prefix+"§c/fb reload");
					}
				}
				else 
				{
					p.sendMessage(noperm);
				}
			} 
			else if(command.getName().equalsIgnoreCase("teaminv"))
			{
				if(sender instanceof Player)
				{
					if(args.length == 0) 
					{
						// Team membership is the teaminvid string in config.yml; a player without
						// one has neither bought nor been added to a team.
						if(getConfig().getString("Eltaro.Player."+p.getName()+".teaminvid") != null)
						{
							int i = Integer.parseInt(getConfig().getString("Eltaro.Player."+p.getName()+".teaminvid"));
							if(inventoryt.get(Integer.parseInt(getConfig().getString("Eltaro.List.teaminvid"+i))) != null)
							{
								p.openInventory(inventoryt.get(i));
								return true;
							}
							else 
							{
								// Size 27 is three rows. The map is keyed by team id, not by
								// player, so members share one inventory even though its title
								// carries the name of whoever opened it first.
								invt = Bukkit.createInventory(p, 27, "§6"+p.getName() + " §8(§7Team Inv§8)");
								inventoryt.put(i, invt);
								p.openInventory(invt);
							}
						} else
						{
							p.sendMessage(prefix+"§cDu hast dieses Feature nicht gekauft!");
						}
					} 
					else if(args.length == 1)
					{
						if(args[0].equalsIgnoreCase("create")) 
						{
							if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.createteaminv")) 
							{
								int moneyp = getConfig().getInt("Eltaro.Player."+p.getName()+".money");
								int priceinv = getConfig().getInt("Eltaro.teaminv.price");
								// Holders of the free permission skip the balance check and the
								// charge; both paths then search for a free id the same way.
								if(p.hasPermission("eltaro.createteaminv.free"))
								{
									// Takes the lowest id from 1 to 10000 with no Eltaro.List
									// entry, marks it as used and makes it the player's team id.
									// Example: with ids 1 and 2 taken, the player gets 3.
									for(int i = 1; i <= 10000; i++) 
									{
										if(getConfig().getString("Eltaro.List.teaminvid"+i) == null)
										{
											getConfig().set("Eltaro.List.teaminvid"+i, i+"");
											getConfig().set("Eltaro.Player."+p.getName()+".teaminvid", i+"");
											saveConfig();
											p.sendMessage(prefix+"§aDu hast das Team-inv erfolgreich gekauft und erstellt.");
											// Returns right after the first free id is assigned,
											// so only one id is taken per call.
											return false;
										}
									}
								}
								else 
								{
									// The charge is set before the search for a free id; the new
									// balance is only written to disk by the saveConfig inside the
									// loop.
									if(moneyp >= priceinv)
									{
										int moneyend = moneyp - priceinv;
										getConfig().set("Eltaro.Player."+p.getName()+".money", moneyend);
										for(int i = 1; i <= 10000; i++) 
										{
											if(getConfig().getString("Eltaro.List.teaminvid"+i) == null)
											{
												getConfig().set("Eltaro.List.teaminvid"+i, i+"");
												getConfig().set("Eltaro.Player."+p.getName()+".teaminvid", i+"");
												saveConfig();
												p.sendMessage(prefix+"§aDu hast das Team-inv erfolgreich gekauft und erstellt.");
												return false;
											}
										}
									} 
									else 
									{
										p.sendMessage(prefix+"§cDu hast nicht genug Coins um das Team-inv zu kaufen (§e"+priceinv+"§c)!");
									}
								}
							}
							else 
							{
								p.sendMessage(noperm);
							}
						} 
						else if(args[0].equalsIgnoreCase("on"))
						{
							if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.on")) 
							{
								// teaminvaccept is read with getBoolean, which is false when the
								// key is missing, so a player who has never run /teaminv on cannot
								// be added to a team.
								getConfig().set("Eltaro.Player."+p.getName()+".teaminvaccept", true);
								saveConfig();
								p.sendMessage(prefix+"§aDu kannst nun wieder in ein anderes Team-inv Team hinzugefügt werden.");
							}
							else 
							{
								p.sendMessage(noperm);
							}
						} 
						else if(args[0].equalsIgnoreCase("off"))
						{
							if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.off")) 
							{
								getConfig().set("Eltaro.Player."+p.getName()+".teaminvaccept", false);
								saveConfig();
								p.sendMessage(prefix+"§cDu kannst nun nicht mehr in ein anderes Team-inv Team hinzugefügt werden.");
							}
							else 
							{
								p.sendMessage(noperm);
							}
						} 
						else 
						{
							p.sendMessage(prefix+"§c/teaminv create");
							p.sendMessage(prefix+"§c/teaminv <on|off>");
						}
					} 
					else if(args.length == 2)
					{
						if(args[0].equalsIgnoreCase("add")) 
						{
							String tname = args[1];
							Player target = Bukkit.getPlayer(args[1]);
							if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.teaminv.add")) 
							{
								if(getConfig().getString("Eltaro.Player." + p.getName() + ".teaminvid") != null) 
								{
									// The adding player's id is what gets copied onto the target,
									// so the target joins the sender's team.
									int i = Integer.parseInt(getConfig().getString("Eltaro.Player." + p.getName() + ".teaminvid"));
									// The target may be offline, since only the name is used as a
									// config key; assigning the id replaces any team the target
									// had before.
									if(isPlainName(tname) && getConfig().getBoolean("Eltaro.Player."+tname+".teaminvaccept")) 
									{
										getConfig().set("Eltaro.Player."+tname+".teaminvid", i + "");
										saveConfig();
										p.sendMessage(prefix+"§a"+tname+" §7gehört nun zu deinem Team und kann jetzt auf dein Team-inv zugreifen.");
										if(target != null) 
										{
											target.sendMessage(prefix+"§7Du gehörst nun zum Team von §a"+p.getName()+" §7und kann jetzt auf das Team-inv zugreifen.");
										}
									}
									else 
									{
										p.sendMessage(prefix+"§cDieser Spieler will zu keinem anderen Team-inv Team gehören!");
									}
								} 
								else 
								{
									p.sendMessage(prefix+"§cDu gehörst zu keinem Team-inv Team dazu!");
								}
							}
							else 
							{
								p.sendMessage(noperm);
							}
						} 
						else if(args[0].equalsIgnoreCase("remove"))
						{
							String tname = args[1];
							Player target = Bukkit.getPlayer(args[1]);
							if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.teaminv.remove")) 
							{
								if(getConfig().getString("Eltaro.Player." + p.getName() + ".teaminvid") != null) 
								{
									int i = Integer.parseInt(getConfig().getString("Eltaro.Player." + p.getName() + ".teaminvid"));
									// Removes the target only when their stored id string equals
									// the sender's. Example: sender id 3 and target "3" are
									// removed, while target "5" gets the not-in-your-team reply.
									if(isPlainName(tname) && String.valueOf(i).equals(getConfig().getString("Eltaro.Player."+tname+".teaminvid"))) 
									{
										// Setting a path to null deletes the key, so the target
										// then counts as being in no team.
										getConfig().set("Eltaro.Player."+tname+".teaminvid", null);
										saveConfig();
										p.sendMessage(prefix+"§c"+tname+" §7gehört nun nicht mehr zu deinem Team.");
										if(target != null) 
										{
											target.sendMessage(prefix+"§7Du gehörst nun nicht mehr zum Team von §c"+p.getName()+"§7.");
										}
									}
									else 
									{
										p.sendMessage(prefix+"§cDieser Spieler gehört nicht zu deinem Team!");
									}
								}
								else 
								{
									p.sendMessage(prefix+"§cDu gehörst zu keinem Team-inv Team dazu!");
								}
							}
							else 
							{
								p.sendMessage(noperm);
							}
						} 
						else 
						{
							p.sendMessage(prefix+"§c/teaminv add <Spieler>");
						}
					}
				}
			}
			else if(command.getName().equalsIgnoreCase("pos1"))
			{
				// With SelectSelf off, /pos1 and /pos2 do nothing and send no reply, because
				// regions are then sized from permissions.
				if(getConfig().getBoolean("Eltaro.Region.SelectSelf"))
				{
					if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.pos")) 
					{
						if(p instanceof Player)
						{
							
							Location loc = p.getLocation();
							// Keyed by name, so a new /pos1 replaces the old corner; the map is
							// kept in memory only.
							locs1.put(p.getName(), loc);
							p.sendMessage(prefix+"§aPunkt 1 gesetzt!");
						}
						else
						{
							System.out.println(noplayer);
						}
					} 
					else 
					{
						p.sendMessage(noperm);
					}
				}
			} 
			else if(command.getName().equalsIgnoreCase("pos2"))
			{
				if(getConfig().getBoolean("Eltaro.Region.SelectSelf"))
				{
					if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.pos")) 
					{
						if(p instanceof Player)
						{
							
							Location loc = p.getLocation();
							locs2.put(p.getName(), loc);
							p.sendMessage(prefix+"§aPunkt 2 gesetzt!");
						}
						else
						{
							System.out.println(noplayer);
						}
					} 
					else 
					{
						p.sendMessage(noperm);
					}
				}
			} 
			else if (command.getName().equalsIgnoreCase("buyregion"))
			{
				try
				{
					// data.yml is reloaded once here, and it is saved once after the permission
					// branches whatever the outcome.
					Main.data.load(file);
				} 
				catch (IOException | InvalidConfigurationException e)
				{
					e.printStackTrace();
				}
				if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.buyregion")) 
				{
					if(p instanceof Player) 
					{
						if(args.length == 0)
						{
							// Worlds whose name ends in _ownWorld are excluded from buying a
							// region.
							if(!p.getLocation().getWorld().getName().endsWith("_ownWorld")) 
							{
								int moneyp = getConfig().getInt("Eltaro.Player."+p.getName()+".money");
								int price = getConfig().getInt("Eltaro.buyregion.price");
								if(p.hasPermission("eltaro.buyregion.free"))
								{
									Location loc1 = null;
									Location loc2 = null;
									
									// Without self-selection, size comes from the first
									// eltaro.gs.size.N permission held, testing N from 1 to 100.
									// Example: with size.10 at (100,64,100) the corners become
									// (110,74,110) and (90,54,90), and each is marked with wool.
									if(!getConfig().getBoolean("Eltaro.Region.SelectSelf")) 
									{
										for(int f = 1; f <= 100; f++)
										{
											if(p.hasPermission("eltaro.gs.size."+f)) 
											{
												loc1 = p.getLocation().add(f, f, f);
												loc2 = p.getLocation().subtract(f, f, f);
												loc1.getBlock().setType(Material.WOOL);
												loc2.getBlock().setType(Material.WOOL);
												
												try
												{
													Main.data.load(file);
												} 
												catch (IOException
														| InvalidConfigurationException e)
												{
													e.printStackTrace();
												}
												
												// The teleport point for /gs tp is the buyer's
												// current spot, and teleporting is allowed by
												// default.
												Main.data.set("Regions.TP."+p.getName()+".allow", true);
												Main.data.set("Regions.TP."+p.getName()+".world", p.getLocation().getWorld().getName());
												Main.data.set("Regions.TP."+p.getName()+".x", p.getLocation().getX());
												Main.data.set("Regions.TP."+p.getName()+".y", p.getLocation().getY());
												Main.data.set("Regions.TP."+p.getName()+".z", p.getLocation().getZ());
												Main.data.set("Regions.TP."+p.getName()+".yaw", p.getLocation().getYaw());
												Main.data.set("Regions.TP."+p.getName()+".pitch", p.getLocation().getPitch());
												
												try
												{
													Main.data.save(file);
												} catch (IOException e)
												{
													e.printStackTrace();
												}
												
												p.sendMessage(prefix+"§aRegion gespeichert! Größe: "+f+" Blöcke. Dein Grundstück wurde an den gegenüberliegenden Ecken mit einem Wolleblock gekennzeichnet.");
												if(getConfig().getBoolean("Eltaro.Region.setRand"))
												{
													// Gets the lower corner and the size, and is called
													// only when Eltaro.Region.setRand is on.
													Methods.setRand(p, loc2, f);
												}
												
												// Leaving at the first match means the smallest size
												// permission held decides the region size.
												break;
											}
										}
									}
									else 
									{
										try
										{
											Main.data.load(file);
										} 
										catch (IOException
												| InvalidConfigurationException e)
										{
											e.printStackTrace();
										}
										
										Main.data.set("Regions.TP."+p.getName()+".allow", true);
										Main.data.set("Regions.TP."+p.getName()+".world", p.getLocation().getWorld().getName());
										Main.data.set("Regions.TP."+p.getName()+".x", p.getLocation().getX());
										Main.data.set("Regions.TP."+p.getName()+".y", p.getLocation().getY());
										Main.data.set("Regions.TP."+p.getName()+".z", p.getLocation().getZ());
										Main.data.set("Regions.TP."+p.getName()+".yaw", p.getLocation().getYaw());
										Main.data.set("Regions.TP."+p.getName()+".pitch", p.getLocation().getPitch());
										
										try
										{
											Main.data.save(file);
										} catch (IOException e)
										{
											e.printStackTrace();
										}
										
										// With self-selection on, the corners are the ones stored
										// by /pos1 and /pos2; either one may be missing.
										loc1 = locs1.get(p.getName());
										loc2 = locs2.get(p.getName());
									}
									
									// A player with no size permission also ends up here, since
									// neither corner was set in the loop.
									if(loc1 == null || loc2 == null)
									{
										p.sendMessage(prefix+"§cSetzte erst zwei Punkte (/pos<1|2>)!");
										return true;
									}
									// Worlds are compared by reference, which works because Bukkit
									// keeps one World object per loaded world.
									if(loc1.getWorld() != loc2.getWorld()) 
									{
										p.sendMessage(prefix+"§cDie Punkte sind nicht in der selben Welt!");
										return true;
									}
									
									String name = p.getName();
									// The owner's name is the region key, so a second purchase by
									// the same player is refused here.
									if(regions.containsKey(name)) 
									{
										p.sendMessage(prefix+"§cDiese Region existiert bereits!");
										return true;
									}
									
									regions.put(name, new Region(loc1, loc2));
									
									// The owner is added to their own member list, so /gs info
									// lists them among the added players.
									List<String> member = Main.data.getStringList("Regions.ADD."+p.getName());
									if(!member.contains(p.getName()))
									{
										member.add(p.getName());
										Main.data.set("Regions.ADD."+p.getName(), member);
									}
									
									// config.yml is saved here; the data.yml changes above are
									// written by the save at the end of /buyregion.
									saveConfig();
									// Writes every in-memory region into regions.yml the same way
									// onDisable does, so the purchase lasts even if the server
									// stops without a clean shutdown.
									File file = new File("plugins/Eltaro", "regions.yml");
									FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
									for(String region : regions.keySet())
									{
										cfg.set(region, regions.get(region).serialize());
									}
									try
									{
										cfg.save(file);
									} catch (IOException e)
									{
										e.printStackTrace();
									}
								}
								else 
								{
									// The balance is checked first, but it is only reduced after
									// every check below passes, so a refused attempt costs
									// nothing.
									if(moneyp >= price)
									{
										Location loc1 = null;
										Location loc2 = null;
										
										if(!getConfig().getBoolean("Eltaro.Region.SelectSelf")) 
										{
											for(int f = 1; f <= 100; f++)
											{
												if(p.hasPermission("eltaro.gs.size."+f)) 
												{
													loc1 = p.getLocation().add(f, f, f);
													loc2 = p.getLocation().subtract(f, f, f);
													loc1.getBlock().setType(Material.WOOL);
													loc2.getBlock().setType(Material.WOOL);
													
													try
													{
														Main.data.load(file);
													} 
													catch (IOException
															| InvalidConfigurationException e)
													{
														e.printStackTrace();
													}
													
													Main.data.set("Regions.TP."+p.getName()+".allow", true);
													Main.data.set("Regions.TP."+p.getName()+".world", p.getLocation().getWorld().getName());
													Main.data.set("Regions.TP."+p.getName()+".x", p.getLocation().getX());
													Main.data.set("Regions.TP."+p.getName()+".y", p.getLocation().getY());
													Main.data.set("Regions.TP."+p.getName()+".z", p.getLocation().getZ());
													Main.data.set("Regions.TP."+p.getName()+".yaw", p.getLocation().getYaw());
													Main.data.set("Regions.TP."+p.getName()+".pitch", p.getLocation().getPitch());
													
													try
													{
														Main.data.save(file);
													} catch (IOException e)
													{
														e.printStackTrace();
													}
													
													p.sendMessage(prefix+"§aRegion gespeichert! Größe: "+f+" Blöcke. Dein Grundstück wurde an den gegenüberliegenden Ecken mit einem Wolleblock gekennzeichnet.");
													
													if(getConfig().getBoolean("Eltaro.Region.setRand"))
													{
														Methods.setRand(p, loc2, f);
													}
													
													break;
												}
											}
										}
										else 
										{
											// Paid self-selected purchase: the corners come from
											// /pos1 and /pos2, then the teleport point and the
											// allow flag are written as in the free path.
											loc1 = locs1.get(p.getName());
											loc2 = locs2.get(p.getName());
											p.sendMessage(prefix+"§aRegion gespeichert!");
											
											Main.data.set("Regions.TP."+p.getName()+".allow", true);
											Main.data.set("Regions.TP."+p.getName()+".world", p.getLocation().getWorld().getName());
											Main.data.set("Regions.TP."+p.getName()+".x", p.getLocation().getX());
											Main.data.set("Regions.TP."+p.getName()+".y", p.getLocation().getY());
											Main.data.set("Regions.TP."+p.getName()+".z", p.getLocation().getZ());
											Main.data.set("Regions.TP."+p.getName()+".yaw", p.getLocation().getYaw());
											Main.data.set("Regions.TP."+p.getName()+".pitch", p.getLocation().getPitch());
											
											try
											{
												Main.data.save(file);
											} catch (IOException e)
											{
												e.printStackTrace();
											}
										}
										
										if(loc1 == null || loc2 == null)
										{
											p.sendMessage(prefix+"§cSetzte erst zwei Punkte (/pos<1|2>)!");
											return true;
										}
										if(loc1.getWorld() != loc2.getWorld()) 
										{
											p.sendMessage(prefix+"§cDie Punkte sind nicht in der selben Welt!");
											return true;
										}
										
										String name = p.getName();
										if(regions.containsKey(name)) 
										{
											p.sendMessage(prefix+"§cDiese Region existiert bereits!");
											return true;
										}
										
										regions.put(name, new Region(loc1, loc2));
										// Example: a balance of 60000 against the default price of
										// 50000 leaves 10000, which the saveConfig below writes
										// out.
										int moneyend = moneyp - price;
										getConfig().set("Eltaro.Player."+p.getName()+".money", moneyend);
										
										List<String> member = Main.data.getStringList("Regions.ADD."+p.getName());
										if(!member.contains(p.getName()))
										{
											member.add(p.getName());
											Main.data.set("Regions.ADD."+p.getName(), member);
										}
										
										saveConfig();
										File file = new File("plugins/Eltaro", "regions.yml");
										FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
										for(String region : regions.keySet())
										{
											cfg.set(region, regions.get(region).serialize());
										}
										try
										{
											cfg.save(file);
										} catch (IOException e)
										{
											e.printStackTrace();
										}
									} 
									else 
									{
										p.sendMessage(prefix+"§cDu hast nicht genug Coins um diesen Befehl auszuführen! (§e"+price+"§c)");
									}
								}
							} 
							else 
							{
								p.sendMessage(prefix+"§cDu kannst hier kein Grundstück kaufen!");
							}
						}
						else
						{
							p.sendMessage(prefix+"§C/buyregion");
						}
					}
					else 
					{
						System.out.println(noplayer);
					}
				}
				else 
				{
					p.sendMessage(noperm);
				}
				try
				{
					// Runs after every /buyregion, including refused ones, writing data.yml as it
					// now is in memory.
					Main.data.save(file);
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			else if (command.getName().equalsIgnoreCase("gs"))
			{
				try
				{
					// Every /gs call starts from a fresh read of data.yml and ends with a save of
					// it.
					Main.data.load(file);
				} 
				catch (IOException | InvalidConfigurationException e)
				{
					e.printStackTrace();
				}
				if(args.length == 1)
				{
					if(args[0].equalsIgnoreCase("info")) 
					{
						if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.gs.info")) 
						{
							Location loc = p.getLocation();
							// Every region that contains the player's spot is reported, so a spot
							// inside overlapping regions prints several blocks of info.
							for(String region : regions.keySet())
							{
								Region rg = regions.get(region);
								
								if(rg.isInside(loc)) 
								{
									p.sendMessage(prefix+"§7Das ist das Grundstück von §6"+region);
									List<String> member = Main.data.getStringList("Regions.ADD."+region);
									String m = "§6Hinzugefügte Spieler: §7";
									// Each name gets "; " after it. Example: members [A, B] give
									// "A; B; ", and an empty list leaves just the heading.
									for(String s : member)
									{
										m = m+s+"; ";
									}
									p.sendMessage(m);
									m = "§6Gebannte Spieler: §7";
									member = Main.data.getStringList("Regions.Bans."+region);
									for(String s : member)
									{
										m = m+s+"; ";
									}
									p.sendMessage(m);
								}
							}
						}
						else 
						{
							p.sendMessage(noperm);
						}
					} 
				}
				else if(args.length == 2)
				{
					if(args[0].equalsIgnoreCase("add"))
					{
						if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.gs.add")) 
						{
							String tname = args[1];
							// Ownership is checked against regions.yml rather than the regions
							// map, so only a region already saved to the file counts as the
							// player's plot.
							File file = new File("plugins/Eltaro", "regions.yml");
							FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
							if(cfg.getString(p.getName()+".world") != null)
							{
								List<String> member = Main.data.getStringList("Regions.ADD."+p.getName());
								if(!member.contains(tname))
								{
									// The name is added to Regions.ADD.<owner> in data.yml; the
									// saveConfig below writes config.yml, and this change reaches
									// disk through the save at the end of /gs.
									member.add(tname);
									Main.data.set("Regions.ADD."+p.getName(), member);
									saveConfig();
									
									p.sendMessage(prefix+ChatColor.GREEN+ tname+" §7wurde auf dem Grundstück von §8"+ p.getName()+" §7hinzugefügt.");
								}
								else 
								{
									p.sendMessage(prefix+"§cDieser Spieler ist bereits auf deinem Grundstück hinzugefügt!");
								}
							}
							else 
							{
								p.sendMessage(prefix+"§cDu hast kein Grundstück!");
							}
						}
						else 
						{
							p.sendMessage(noperm);
						}
					}
					else if(args[0].equalsIgnoreCase("remove"))
					{
						if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.gs.remove")) 
						{
							String tname = args[1];
							File file = new File("plugins/Eltaro", "regions.yml");
							FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
							if(cfg.getString(p.getName()+".world") != null)
							{
								List<String> member = Main.data.getStringList("Regions.ADD."+p.getName());
								if(member.contains(tname))
								{
									member.remove(tname);
									Main.data.set("Regions.ADD."+p.getName(), member);
									saveConfig();
									
									p.sendMessage(prefix+ChatColor.RED+ tname+" §7wurde von dem Grundstück von §8"+ p.getName()+" §7entfernt.");
								}
								else 
								{
									p.sendMessage(prefix+"§cDieser Spieler ist nicht auf deinem Grundstück hinzugefügt!");
								}
							}
							else 
							{
								p.sendMessage(prefix+"§cDu hast kein Grundstück!");
							}
						}
						else 
						{
							p.sendMessage(noperm);
						}
					}
					else if(args[0].equalsIgnoreCase("delete"))
					{
						if(p.hasPermission("eltaro.admin") || p.hasPermission("eltaro.gs.delete")) 
						{
							String tname = args[1];
							File file = new File("plugins/Eltaro", "regions.yml");
							FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
							if(cfg.getString(tname+".world") != null)
							{
								// Clearing the key removes the region from the file, and removing
								// it from the map keeps memory in step, so it is not written back
								// on disable.
								cfg.set(tname, null);
								saveConfig();
								
								p.sendMessage(prefix+"§7Das Grundstück von §c"+tname + " §7wurde gelöscht.");
								
								regions.remove(tname);
								
								try
								{
									cfg.save(file);
								} catch (IOException e)
								{
									e.printStackTrace();
								}
							}
							else 
							{
								p.sendMessage(prefix+"§cDas Grundstück von "+tname +" gibt es nicht!");
							}
							
							try
							{
								// data.yml is reloaded before clearing, so the teleport, member
								// and ban entries of this owner are removed from the current file
								// content.
								Main.data.load(Main.file);
							} 
							catch (IOException | InvalidConfigurationException e)
							{
								e.printStackTrace();
							}
							if(Main.data.getString("Regions.Bans."+tname) != null)
							{
								Main.data.set("Regions.Bans."+tname, null);
							}
							// The teleport and member entries are cleared even when no region of
							// that name existed.
							Main.data.set("Regions.TP."+tname, null);
							Main.data.set("Regions.ADD."+tname, null);
							try
							{
								Main.data.save(Main.file);
							} catch (IOException e)
							{
								e.printStackTrace();
							}
						}
						else 
						{
							p.sendMessage(noperm);
						}
					}
					else if(args[0].equalsIgnoreCase("ban"))
					{
						if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.gs.ban")) 
						{
							String tname = args[1];
							try
							{
								Main.data.load(file);
							} 
							catch (IOException | InvalidConfigurationException e)
							{
								e.printStackTrace();
							}
							// From here on in this block, file means regions.yml; the load just
							// above still used the static data.yml field.
							File file = new File("plugins/Eltaro", "regions.yml");
							FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
							if(cfg.getString(p.getName()+".world") != null)
							{
								// Bans of a plot are kept under Regions.Bans.<owner> in data.yml
								// as a list of names.
								List<String> member = Main.data.getStringList("Regions.Bans."+p.getName());
								if(!member.contains(tname))
								{
									member.add(tname);
									Main.data.set("Regions.Bans."+p.getName(), member);
									saveConfig();
									
									p.sendMessage(prefix+ChatColor.RED+ tname+" §7wurde von deinem Grundstück gebannt.");
									
									try
									{
										// Saved at once, so the ban is on disk before the save at
										// the end of /gs.
										Main.data.save(Main.file);
									} catch (IOException e)
									{
										e.printStackTrace();
									}
								}
								else 
								{
									p.sendMessage(prefix+"§cDieser Spieler ist bereits von deinem Grundstück gebannt!");
								}
							}
							else 
							{
								p.sendMessage(prefix+"§cDu hast kein Grundstück!");
							}
						}
						else 
						{
							p.sendMessage(noperm);
						}
					}
					else if(args[0].equalsIgnoreCase("unban"))
					{
						if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.gs.unban")) 
						{
							String tname = args[1];
							try
							{
								Main.data.load(file);
							} 
							catch (IOException | InvalidConfigurationException e)
							{
								e.printStackTrace();
							}
							File file = new File("plugins/Eltaro", "regions.yml");
							FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
							if(cfg.getString(p.getName()+".world") != null)
							{
								List<String> member = Main.data.getStringList("Regions.Bans."+p.getName());
								if(member.contains(tname))
								{
									// List.remove(Object) removes only the first matching entry.
									member.remove(tname);
									Main.data.set("Regions.Bans."+p.getName(), member);
									saveConfig();
									
									p.sendMessage(prefix+ChatColor.YELLOW+ tname+" §7wurde von deinem Grundstück entbannt.");
									
									try
									{
										Main.data.save(Main.file);
									} catch (IOException e)
									{
										e.printStackTrace();
									}
								}
								else 
								{
									p.sendMessage(prefix+"§cDieser Spieler ist nicht von deinem Grundstück gebannt!");
								}
							}
							else 
							{
								p.sendMessage(prefix+"§cDu hast kein Grundstück!");
							}
						}
						else 
						{
							p.sendMessage(noperm);
						}
					}
					else if(args[0].equalsIgnoreCase("tp"))
					{
						if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.gs.tp")) 
						{
							String tname = args[1];
							File file = new File("plugins/Eltaro", "regions.yml");
							FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
							if(cfg.getString(tname+".world") != null) 
							{
								// Teleporting is blocked when the owner has set the allow flag to
								// false; a plot without the flag also reads as false.
								if(Main.data.getBoolean("Regions.TP."+tname+".allow")) 
								{
									try
									{
										Main.data.load(Main.file);
									} 
									catch (IOException | InvalidConfigurationException e)
									{
										e.printStackTrace();
									}
									Location loc = new Location(Bukkit.getWorld(Main.data.getString("Regions.TP."+tname+".world")), 
											Main.data.getDouble("Regions.TP."+tname+".x"), 
											Main.data.getDouble("Regions.TP."+tname+".y"), 
											Main.data.getDouble("Regions.TP."+tname+".z"));
									loc.setYaw((float) Main.data.getDouble("Regions.TP."+tname+".yaw"));
									loc.setPitch((float) Main.data.getDouble("Regions.TP."+tname+".pitch"));
									
									// With checkTpTrap on, the player is sent straight there only
									// when the block below is neither air nor lava and the block
									// at the feet is not lava or still lava.
									if(getConfig().getBoolean("Eltaro.Region.checkTpTrap"))
									{
										if(loc.clone().subtract(0, 1, 0).getBlock().getType() != Material.AIR &&
												loc.clone().subtract(0, 1, 0).getBlock().getType() != Material.LAVA &&
												loc.getBlock().getType() != Material.LAVA &&
												loc.getBlock().getType() != Material.STATIONARY_LAVA)
										{
											p.teleport(loc);
										}
										else 
										{
											// Otherwise two blocks are cleared for the body, glass
											// is placed under the feet, and Absorption is given
											// for 100 ticks (five seconds at 20 ticks per second)
											// at amplifier 1 before the teleport.
											loc.getBlock().setType(Material.AIR);
											loc.clone().add(0, 1, 0).getBlock().setType(Material.AIR);
											loc.clone().subtract(0, 1, 0).getBlock().setType(Material.GLASS);
											
											p.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 100, 1), false);
											p.teleport(loc);
										}
									} 
									else 
									{
										p.teleport(loc);
									}
									p.sendMessage(prefix+"§7Du bist nun beim Grundstück von §e"+tname + "§7.");
								}
								else 
								{
									p.sendMessage(prefix+"§cDieser Spieler will nicht dass man zu seinem Grundstück gelangt.");
								}
							}
							else 
							{
								p.sendMessage(prefix+"§cDieser Spieler hat kein Grundstück!");
							}
						}
						else 
						{
							p.sendMessage(noperm);
						}
					}
					else if(args[0].equalsIgnoreCase("setallow"))
					{
						if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.gs.setallow")) 
						{
							try
							{
								Main.data.load(file);
							} 
							catch (IOException | InvalidConfigurationException e)
							{
								e.printStackTrace();
							}
							File file = new File("plugins/Eltaro", "regions.yml");
							FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
							if(cfg.getString(p.getName()+".world") != null) 
							{
								// Any word other than true or false (case ignored) gets the usage
								// reply and writes nothing.
								if(args[1].equalsIgnoreCase("true")) 
								{
									Main.data.set("Regions.TP."+p.getName()+".allow", true);
									p.sendMessage(prefix+"§7Man kann sich nun zu deinem Grundstück §ateleportieren§7.");
									
									try
									{
										Main.data.save(Main.file);
									} catch (IOException e)
									{
										e.printStackTrace();
									}
								}
								else if(args[1].equalsIgnoreCase("false"))
								{
									Main.data.set("Regions.TP."+p.getName()+".allow", false);
									p.sendMessage(prefix+"§7Man kann sich nun nicht mehr zu deinem Grundstück §cteleportieren§7.");

									try
									{
										Main.data.save(Main.file);
									} catch (IOException e)
									{
										e.printStackTrace();
									}
								} 
								else 
								{
									p.sendMessage(prefix+"§cUSAGE: /gs setallow <true|false>");
								}
							}
							else 
							{
								p.sendMessage(prefix+"§cDu hast kein Grundstück!");
							}
						}
						else 
						{
							p.sendMessage(noperm);
						}
					}
					else if(args[0].equalsIgnoreCase("settp")) 
					{
						// Only the teleport location is replaced; the owner's allow flag stays as
						// it was.
						if(p.hasPermission("eltaro.admin") || p.hasPermission("eltaro.gs.settp")) 
						{
							String tname = args[1];
							File file = new File("plugins/Eltaro", "regions.yml");
							FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
							if(cfg.getString(tname+".world") != null) 
							{
								try
								{
									Main.data.load(Main.file);
								} 
								catch (IOException | InvalidConfigurationException e)
								{
									e.printStackTrace();
								}
								// The new point is the admin's own location, and it can be outside
								// the plot.
								Main.data.set("Regions.TP."+tname+".world", p.getLocation().getWorld().getName());
								Main.data.set("Regions.TP."+tname+".x", p.getLocation().getX());
								Main.data.set("Regions.TP."+tname+".y", p.getLocation().getY());
								Main.data.set("Regions.TP."+tname+".z", p.getLocation().getZ());
								Main.data.set("Regions.TP."+tname+".yaw", p.getLocation().getYaw());
								Main.data.set("Regions.TP."+tname+".pitch", p.getLocation().getPitch());
								try
								{
									Main.data.save(Main.file);
								} catch (IOException e)
								{
									e.printStackTrace();
								}
								p.sendMessage(prefix+"§7Der TP Punkt vom Grundstück von §e"+tname + " §7wurde neu gesetzt.");
							}
							else 
							{
								p.sendMessage(prefix+"§cDieser Spieler hat kein Grundstück!");
							}
						}
						else 
						{
							p.sendMessage(noperm);
						}
					}
				}
				else if(args.length == 3)
				{
					// With three arguments, args[1] is the player being acted on and args[2] is
					// the plot owner.
					if(args[0].equalsIgnoreCase("ban"))
					{
						if(p.hasPermission("eltaro.admin") || p.hasPermission("eltaro.gs.ban.other")) 
						{
							String tname = args[1];
							String target = args[2];
							try
							{
								Main.data.load(file);
							} 
							catch (IOException | InvalidConfigurationException e)
							{
								e.printStackTrace();
							}
							File file = new File("plugins/Eltaro", "regions.yml");
							FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
							if(cfg.getString(target+".world") != null)
							{
								List<String> member = Main.data.getStringList("Regions.Bans."+target);
								if(!member.contains(tname))
								{
									member.add(tname);
									Main.data.set("Regions.Bans."+target, member);
									saveConfig();
									
									p.sendMessage(prefix+ChatColor.RED+ tname+" §7wurde von dem Grundstück von "+target+" gebannt.");
									
									try
									{
										// Saved as soon as the list changes, like the one-argument
										// ban.
										Main.data.save(Main.file);
									} catch (IOException e)
									{
										e.printStackTrace();
									}
								}
								else 
								{
									p.sendMessage(prefix+"§cDieser Spieler ist bereits von deinem Grundstück gebannt!");
								}
							}
							else 
							{
								p.sendMessage(prefix+"§c"+target+" hat kein Grundstück!");
							}
						}
						else 
						{
							p.sendMessage(noperm);
						}
					}
					else if(args[0].equalsIgnoreCase("unban"))
					{
						if(p.hasPermission("eltaro.admin") || p.hasPermission("eltaro.gs.unban.other")) 
						{
							String tname = args[1];
							String target = args[2];
							try
							{
								Main.data.load(file);
							} 
							catch (IOException | InvalidConfigurationException e)
							{
								e.printStackTrace();
							}
							File file = new File("plugins/Eltaro", "regions.yml");
							FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
							if(cfg.getString(target+".world") != null)
							{
								List<String> member = Main.data.getStringList("Regions.Bans."+target);
								if(member.contains(tname))
								{
									member.remove(tname);
									Main.data.set("Regions.Bans."+target, member);
									saveConfig();
									
									p.sendMessage(prefix+ChatColor.YELLOW+ tname+" §7wurde von dem Grundstück von "+target+" entbannt.");
									
									try
									{
										Main.data.save(Main.file);
									} catch (IOException e)
									{
										e.printStackTrace();
									}
								}
								else 
								{
									p.sendMessage(prefix+"§cDieser Spieler ist nicht von diesem Grundstück gebannt!");
								}
							}
							else 
							{
								p.sendMessage(prefix+"§cDieser Spieler hat kein Grundstück!");
							}
						}
						else 
						{
							p.sendMessage(noperm);
						}
					}
					else if(args[0].equalsIgnoreCase("add"))
					{
						if(p.hasPermission("eltaro.admin") || p.hasPermission("eltaro.gs.add.other")) 
						{
							String tname = args[1];
							String target = args[2];
							File file = new File("plugins/Eltaro", "regions.yml");
							FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
							if(cfg.getString(target+".world") != null)
							{
								List<String> member = Main.data.getStringList("Regions.ADD."+target);
								if(!member.contains(tname))
								{
									member.add(tname);
									Main.data.set("Regions.ADD."+target, member);
									saveConfig();
									
									p.sendMessage(prefix+ChatColor.GREEN+ tname+" §7wurde auf dem Grundstück von §8"+ target+" §7hinzugefügt.");
								}
								else 
								{
									p.sendMessage(prefix+"§cDieser Spieler ist bereits auf diesem Grundstück hinzugefügt!");
								}
							}
							else 
							{
								p.sendMessage(prefix+"§c"+target+" hat kein Grundstück!");
							}
						}
						else 
						{
							p.sendMessage(noperm);
						}
					}
					else if(args[0].equalsIgnoreCase("remove"))
					{
						if(p.hasPermission("eltaro.admin") || p.hasPermission("eltaro.gs.remove.other")) 
						{
							String tname = args[1];
							String target = args[2];
							File file = new File("plugins/Eltaro", "regions.yml");
							FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
							if(cfg.getString(target+".world") != null)
							{
								List<String> member = Main.data.getStringList("Regions.ADD."+target);
								if(member.contains(tname))
								{
									member.remove(tname);
									Main.data.set("Regions.ADD."+target, member);
									saveConfig();
									
									p.sendMessage(prefix+ChatColor.RED+ tname+" §7wurde von dem Grundstück von §8"+ target+" §7entfernt.");
								}
								else 
								{
									p.sendMessage(prefix+"§cDieser Spieler ist nicht auf diesem Grundstück hinzugefügt!");
								}
							}
							else 
							{
								p.sendMessage(prefix+"§c"+target+" hat kein Grundstück!");
							}
						}
						else 
						{
							p.sendMessage(noperm);
						}
					}
					else if(args[0].equalsIgnoreCase("setallow"))
					{
						if(p.hasPermission("eltaro.admin") || p.hasPermission("eltaro.gs.setallow.other")) 
						{
							// Here args[1] is true or false and args[2] names the plot owner.
							String target = args[2];
							try
							{
								Main.data.load(file);
							} 
							catch (IOException | InvalidConfigurationException e)
							{
								e.printStackTrace();
							}
							File file = new File("plugins/Eltaro", "regions.yml");
							FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
							if(cfg.getString(target+".world") != null) 
							{
								if(args[1].equalsIgnoreCase("true")) 
								{
									Main.data.set("Regions.TP."+target+".allow", true);
									p.sendMessage(prefix+"§7Man kann sich nun zu dem Grundstück von §e"+target+" §ateleportieren§7.");
									
									try
									{
										Main.data.save(Main.file);
									} catch (IOException e)
									{
										e.printStackTrace();
									}
								}
								else if(args[1].equalsIgnoreCase("false"))
								{
									Main.data.set("Regions.TP."+target+".allow", false);
									p.sendMessage(prefix+"§7Man kann sich nun nicht mehr zu dem Grundstück von §e"+target+" §cteleportieren§7.");

									try
									{
										Main.data.save(Main.file);
									} catch (IOException e)
									{
										e.printStackTrace();
									}
								} 
								else 
								{
									p.sendMessage(prefix+"§cUSAGE: /gs setallow <true|false> <Spieler>");
								}
							}
							else 
							{
								p.sendMessage(prefix+"§c"+target+" hat kein Grundstück!");
							}
						}
						else 
						{
							p.sendMessage(noperm);
						}
					}
				}
				// Runs after every /gs form, even /gs info or one with an unknown argument count.
				try
				{
					Main.data.save(file);
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			else if(command.getName().equalsIgnoreCase("msg"))
			{
				if(sender instanceof Player)
				{
					if(p.hasPermission("eltaro.msg") || p.hasPermission("eltaro.spieler")) 
					{
						// Needs a target and at least one word. Each word gets a leading space:
						// [Bob, hi, there] gives " hi there".
						if(args.length > 1)
						{
							if(Bukkit.getPlayer(args[0]) != null) 
							{
								// Sending to oneself is caught by comparing names, since getPlayer
								// matches the typed name against online players.
								if(!Bukkit.getPlayer(args[0]).getName().equals(p.getName()))
								{
									Player t = Bukkit.getPlayer(args[0]);
									
									String msg = "";
									
									for(int i = 1; i < args.length; i++)
									{
										msg = msg + " "+args[i];
									}
									
									t.sendMessage(prefix+"§7(§6"+p.getName()+" §7-> §6"+t.getName() + "§7): " + msg);
									p.sendMessage(prefix+"§7(§6"+p.getName()+" §7-> §6"+t.getName() + "§7): " + msg);
								}
								else 
								{
									p.sendMessage(prefix+"§cDu kanst dir nicht selbst schreiben!");
								}
							}
							else 
							{
								p.sendMessage(prefix+"§cDer Spieler ist nicht online!");
							}
						}
						else 
						{
							p.sendMessage(prefix+"§cUSAGE: /msg <Spieler> <Nachricht>");
						}
					}
					else 
					{
						p.sendMessage(noperm);
					}
				}
			} 
			else if(command.getName().equalsIgnoreCase("pay"))
			{
				if(sender instanceof Player)
				{
					if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.money.send")) 
					{
						String tname = args[0];
						// args[1] is parsed as the amount of coins to send.
						int moneypaying = Integer.parseInt(args[1]);
						// A target counts as having an account when Eltaro.Player.<name> exists in
						// config.yml; the plain-name check keeps that lookup on the target's own
						// node.
						if(isPlainName(tname) && getConfig().getString("Eltaro.Player."+tname) != null) 
						{
							int moneyp = getConfig().getInt("Eltaro.Player."+p.getName()+".money");
							int moneyt = getConfig().getInt("Eltaro.Player."+tname+".money");
							// Example: sender 500, receiver 100, amount 200 gives 300 and 300; an
							// amount above the balance makes moneyendp negative and is refused.
							int moneyendp = moneyp - moneypaying;
							int moneyendt = moneyt + moneypaying;
							if(moneyendp >= 0) 
							{
								// Amounts of 0 or below are refused, so a negative amount cannot
								// raise the sender's balance.
								if(moneypaying >= 1) 
								{
									// Paying oneself 200 from 500: the first write sets 700, the
									// next line reads 700 and writes 500, so the balance does not
									// change.
									getConfig().set("Eltaro.Player."+tname+".money", moneyendt);
									// read again after the receiver's write, so paying oneself keeps the coins
									getConfig().set("Eltaro.Player."+p.getName()+".money", getConfig().getInt("Eltaro.Player."+p.getName()+".money") - moneypaying);
									saveConfig();
									
									p.sendMessage(prefix+"§7Du hast §6"+ tname+ " §7gerade §e"+moneypaying+" Coin(s) §7gesendet.");
									Player target = Bukkit.getPlayer(args[0]);
									if(target != null) 
									{
										target.sendMessage(prefix+"§7Du hast von §6"+p.getName()+" §7gerade §e"+moneypaying+" Coin(s) §7erhalten.");
										// Called here for the receiver; the sender's call comes at
										// the end of onCommand.
										SB.updateScoreboard(target);
									}
								}
								else 
								{
									p.sendMessage(prefix+"§cDu kannst keine Minusbeträge senden.");
								}
							} 
							else 
							{
								p.sendMessage(prefix+"§cDu hast nicht genug Coins um diesen Betrag zu senden!");
							}
						}
						else 
						{
							p.sendMessage(prefix+ChatColor.RED+tname+" §chat noch kein Konto, da er noch nie online war.");
						}
					}
					else 
					{
						p.sendMessage(noperm);
					}
				}
			} 
			else if(command.getName().equalsIgnoreCase("rang"))
			{
				if(sender instanceof Player) 
				{
					if(getConfig().getBoolean("Eltaro.Web.useRang"))
					{
						if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.rang")) 
						{
							// Each configured line is sent with & colour codes turned into §
							// codes; loadConfig seeds a three-line default.
							List<String> list = getConfig().getStringList("Eltaro.Web.Rang");
							for(String s : list)
							{
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
							}
						}
						else 
						{
							p.sendMessage(noperm);
						}
					}
				}
			} 
			else if(command.getName().equalsIgnoreCase("vote"))
			{
				if(sender instanceof Player) 
				{
					if(getConfig().getBoolean("Eltaro.Web.useVote"))
					{
						if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.vote")) 
						{
							List<String> list = getConfig().getStringList("Eltaro.Web.Vote");
							for(String s : list)
							{
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
							}
						}
						else 
						{
							p.sendMessage(noperm);
						}
					}
				}
			}
			else if(command.getName().equalsIgnoreCase("tpaccept"))
			{
				if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.tpaccept")) 
				{
					if(args.length == 0) 
					{
						// The requester named in the value is teleported to the accepting player,
						// who is the key.
						if(tpas.containsKey(p.getName()))
						{
							Bukkit.getPlayer(tpas.get(p.getName())).teleport(p);
							p.sendMessage(prefix+"§e"+tpas.get(p.getName())+ " §7wird nun zu dir teleportiert.");
							Bukkit.getPlayer(tpas.get(p.getName())).sendMessage(prefix + "§7Teleportiere...");
							// Removed last because the two messages above still read the entry;
							// one accept answers one request.
							tpas.remove(p.getName());
						}
						else
						{
							p.sendMessage(prefix + "§cEs sind keine Anfragen offen.");
						}
					}
				}
				else 
				{
					p.sendMessage(noperm);
				}
			}
			else if(command.getName().equalsIgnoreCase("tpadeny"))
			{
				
				if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.tpadeny")) 
				{
					if(args.length == 0) 
					{
						if(tpas.containsKey(p.getName()))
						{
							p.sendMessage(prefix + "§7Du hast die Anfrage von §c"+tpas.get(p.getName())+" §7abgelehnt.");
							Bukkit.getPlayer(tpas.get(p.getName())).sendMessage(prefix + "§c" + p.getName() + " §7hat die Anfrage abgelehnt.");
							
							// The entry is removed only after both messages have used it.
							tpas.remove(p.getName());
						}
						else
						{
							p.sendMessage(prefix + "§cEs sind keine Anfragen offen.");
						}
					}
					
				}
				else 
				{
					p.sendMessage(noperm);
				}
			}
			else if(command.getName().equalsIgnoreCase("day"))
			{
				if(p.hasPermission("eltaro.day") || p.hasPermission("eltaro.admin")) 
				{
					// Sets the time of the player's current world only, in ticks; other worlds
					// keep their own clock.
					p.getLocation().getWorld().setTime(1000);
					p.sendMessage(prefix + "§7Die Zeit wurde auf §e1000 §7gestellt.");
				}
				else 
				{
					p.sendMessage(noperm);
				}
			}
			else if(command.getName().equalsIgnoreCase("night"))
			{
				if(p.hasPermission("eltaro.night") || p.hasPermission("eltaro.admin")) 
				{
					p.getLocation().getWorld().setTime(13000);
					p.sendMessage(prefix + "§7Die Zeit wurde auf §813000 §7gestellt.");
				}
				else 
				{
					p.sendMessage(noperm);
				}
			}
			else if(command.getName().equalsIgnoreCase("gm"))
			{
				if(p.hasPermission("eltaro.gm") || p.hasPermission("eltaro.admin")) 
				{
					if(args.length == 1)
					{
						// Only 0 to 3 are accepted; any other argument or argument count leaves
						// the game mode unchanged with no reply.
						if(args[0].equalsIgnoreCase("0")) 
						{
							p.setGameMode(GameMode.SURVIVAL);
							
							p.sendMessage(prefix+"Dein Spielmodus wurde auf §eSURVIVAL §7gesetzt.");
						}
						else if(args[0].equalsIgnoreCase("1")) 
						{
							p.setGameMode(GameMode.CREATIVE);
							
							p.sendMessage(prefix+"Dein Spielmodus wurde auf §eCREATIVE §7gesetzt.");
						}
						else if(args[0].equalsIgnoreCase("2")) 
						{
							p.setGameMode(GameMode.ADVENTURE);
							
							p.sendMessage(prefix+"Dein Spielmodus wurde auf §eADVENTURE §7gesetzt.");
						}
						else if(args[0].equalsIgnoreCase("3")) 
						{
							p.setGameMode(GameMode.SPECTATOR);
							
							p.sendMessage(prefix+"Dein Spielmodus wurde auf §eSPECTATOR §7gesetzt.");
						}
					}
				}
				else 
				{
					p.sendMessage(noperm);
				}
			}
			else if(command.getName().equalsIgnoreCase("ec"))
			{
				// Disabled by default in loadConfig; while off, every /ec gets the unknown-command
				// text.
				if(getConfig().getBoolean("Eltaro.EnderchestCommand.Enable"))
				{
					if(args.length == 0)
					{
						if(p.hasPermission("eltaro.ec") || p.hasPermission("eltaro.spieler")) 
						{
							p.openInventory(p.getEnderChest());
						}
						else 
						{
							p.sendMessage(noperm);
						}
					}
					else if(args.length == 1)
					{
						String target = args[0];
						
						if(p.hasPermission("eltaro.ec.other") || p.hasPermission("eltaro.admin")) 
						{
							if(Bukkit.getPlayer(target) != null) 
							{
								// getEnderChest gives the target's own ender chest inventory, so
								// changes made by the viewer land in it directly.
								p.openInventory(Bukkit.getPlayer(target).getEnderChest());
							}
							else 
							{
								p.sendMessage(prefix+"§cDieser Spieler ist nicht online.");
							}
						}
						else 
						{
							p.sendMessage(noperm);
						}
					}
				}
				else 
				{
					p.sendMessage(nocmd);
				}
			}
			// Reached by every branch that does not return early, so the sender's scoreboard is
			// refreshed after most commands.
			SB.updateScoreboard(p);
		return false;
	}
	
	@SuppressWarnings("deprecation")
	private void loadConfig()
	{
		// Numeric defaults use "== 0" as the test for "unset", so a price an admin sets to 0 is
		// put back to the default on the next start. Example: inv.price 0 becomes 10000.
		if(getConfig().getInt("Eltaro.inv.price") == 0) 
		{
			getConfig().set("Eltaro.inv.price", 10000);
		}
		
		if(getConfig().getInt("Eltaro.fly.price") == 0) 
		{
			getConfig().set("Eltaro.fly.price", 5000);
		}
		
		if(getConfig().getInt("Eltaro.teaminv.price") == 0) 
		{
			getConfig().set("Eltaro.teaminv.price", 15000);
		}
		
		if(getConfig().getInt("Eltaro.sethome.price") == 0) 
		{
			getConfig().set("Eltaro.sethome.price", 10000);
		}
		
		if(getConfig().getInt("Eltaro.fly.time") == 0) 
		{
			getConfig().set("Eltaro.fly.time", 20);
		}
		
		if(getConfig().getInt("Eltaro.buyregion.price") == 0) 
		{
			getConfig().set("Eltaro.buyregion.price", 50000);
		}
		
		if(getConfig().getInt("Eltaro.buyworld.price") == 0) 
		{
			getConfig().set("Eltaro.buyworld.price", 50000);
		}
		if(getConfig().getInt("Eltaro.buyworld.borderSize") == 0) 
		{
			getConfig().set("Eltaro.buyworld.borderSize", 500);
		}
		
		// Flags and text are tested for null instead, so a value an admin sets to false stays
		// false.
		if(getConfig().getString("Eltaro.shop.buy.Enable") == null) 
		{
			getConfig().set("Eltaro.shop.buy.Enable", true);
		}
		
		if(getConfig().getString("Eltaro.Region.SelectSelf") == null) 
		{
			getConfig().set("Eltaro.Region.SelectSelf", true);
		}
		
		if(getConfig().getString("Eltaro.Motd.Enable") == null) 
		{
			getConfig().set("Eltaro.Motd.Enable", true);
		}
		
		if(getConfig().getString("Eltaro.Motd.Text") == null) 
		{
			getConfig().set("Eltaro.Motd.Text", "&6Eltaro Server");
		}
		
		if(getConfig().getString("Eltaro.Web.useRang") == null) 
		{
			getConfig().set("Eltaro.Web.useRang", true);
		}
		
		if(getConfig().getString("Eltaro.Web.Rang") == null) 
		{
			// getStringList gives an empty list for a missing path, so the seeded value is exactly
			// the three lines below.
			List<String> list = getConfig().getStringList("Eltaro.Web.Rang");
			list.add("&8----------");
			list.add("&6DEIN LINK ZUR RANG WEBSEITE");
			list.add("&8----------");
			getConfig().set("Eltaro.Web.Rang", list);
		}
		if(getConfig().getString("Eltaro.Web.useVote") == null) 
		{
			getConfig().set("Eltaro.Web.useVote", true);
		}
		
		if(getConfig().getString("Eltaro.Web.Vote") == null) 
		{
			List<String> list = getConfig().getStringList("Eltaro.Web.Vote");
			list.add("&8----------");
			list.add("&aDEIN LINK ZUR VOTE WEBSEITE");
			list.add("&8----------");
			getConfig().set("Eltaro.Web.Vote", list);
		}
		
		if(getConfig().getString("Eltaro.Region.setRand") == null) 
		{
			getConfig().set("Eltaro.Region.setRand", false);
		}
		
		if(getConfig().getString("Eltaro.Region.checkTpTrap") == null) 
		{
			getConfig().set("Eltaro.Region.checkTpTrap", false);
		}
		
		if(getConfig().getString("Eltaro.Region.inWorld") == null) 
		{
			getConfig().set("Eltaro.Region.inWorld", false);
		}
		
		if(getConfig().getString("Eltaro.Region.world") == null) 
		{
			getConfig().set("Eltaro.Region.world", "world");
		}
		
		if(getConfig().getString("Eltaro.EnderchestCommand.Enable") == null) 
		{
			getConfig().set("Eltaro.EnderchestCommand.Enable", false);
		}
		
		if(getConfig().getString("Eltaro.breakSpawner.Enable") == null) 
		{
			getConfig().set("Eltaro.breakSpawner.Enable", false);
		}
		
		if(getConfig().getString("Eltaro.breakSpawner.Permission") == null) 
		{
			getConfig().set("Eltaro.breakSpawner.Permission", "eltaro.spawner");
		}
		
		if(getConfig().getString("Eltaro.Crafting.Enable") == null) 
		{
			getConfig().set("Eltaro.Crafting.Enable", true);
		}
		
		if(getConfig().getString("Eltaro.ItemsClear.Enable") == null) 
		{
			getConfig().set("Eltaro.ItemsClear.Enable", true);
		}
		
		if(getConfig().getString("Eltaro.ItemsClear.seconds") == null) 
		{
			getConfig().set("Eltaro.ItemsClear.seconds", 180);
		}
		
		if(getConfig().getString("Eltaro.JoinMsg.price") == null) 
		{
			getConfig().set("Eltaro.JoinMsg.price", 10000);
		}
		
		if(getConfig().getString("Eltaro.Booster.TreeCutter.price") == null) 
		{
			getConfig().set("Eltaro.Booster.TreeCutter.price", 5000);
		}
		
		if(getConfig().getString("Eltaro.Booster.TreeCutter.time") == null) 
		{
			getConfig().set("Eltaro.Booster.TreeCutter.time", 180);
		}
		
		if(getConfig().getString("Eltaro.Booster.NoFood.price") == null) 
		{
			getConfig().set("Eltaro.Booster.NoFood.price", 5000);
		}
		
		if(getConfig().getString("Eltaro.Booster.NoFood.time") == null) 
		{
			getConfig().set("Eltaro.Booster.NoFood.time", 180);
		}
		
		if(getConfig().getString("Eltaro.Booster.NoFallDamage.price") == null) 
		{
			getConfig().set("Eltaro.Booster.NoFallDamage.price", 5000);
		}
		
		if(getConfig().getString("Eltaro.Booster.NoFallDamage.time") == null) 
		{
			getConfig().set("Eltaro.Booster.NoFallDamage.time", 180);
		}
		
		if(getConfig().getString("Eltaro.Booster.Fly.price") == null) 
		{
			getConfig().set("Eltaro.Booster.Fly.price", 10000);
		}
		
		if(getConfig().getString("Eltaro.Booster.Fly.time") == null) 
		{
			getConfig().set("Eltaro.Booster.Fly.time", 60);
		}
		
		// Writes the filled-in defaults to config.yml so that admins can see and edit them.
		saveConfig();
	}
	
	@SuppressWarnings({ "deprecation" })
	public void loadChestEvent()
	{
		// Loads the chest event data before checking it, so the check sees the file rather than an
		// empty configuration.
		ChestEvent_Data.loadData();
		
		// Only entry 0 is checked; if its id is missing, all six entries 0 to 5 are written,
		// replacing whatever entries 1 to 5 held.
		if(ChestEvent_Data.getData().getString("Drop.Items.0.id") == null)
		{
			ChestEvent_Data.getData().set("Drop.Items.0.id", 371);
			ChestEvent_Data.getData().set("Drop.Items.0.subid", 0);
			ChestEvent_Data.getData().set("Drop.Items.0.amount", 1);
			// Only entries 0 and 5 get a title.
			ChestEvent_Data.getData().set("Drop.Items.0.title", "100 Coin(s)"); 
			
			ChestEvent_Data.getData().set("Drop.Items.1.id", 388);
			ChestEvent_Data.getData().set("Drop.Items.1.subid", 0);
			ChestEvent_Data.getData().set("Drop.Items.1.amount", 2);
			
			ChestEvent_Data.getData().set("Drop.Items.2.id", 364);
			ChestEvent_Data.getData().set("Drop.Items.2.subid", 0);
			ChestEvent_Data.getData().set("Drop.Items.2.amount", 10);
			
			ChestEvent_Data.getData().set("Drop.Items.3.id", 322);
			ChestEvent_Data.getData().set("Drop.Items.3.subid", 0);
			ChestEvent_Data.getData().set("Drop.Items.3.amount", 1);
			
			ChestEvent_Data.getData().set("Drop.Items.4.id", 17);
			ChestEvent_Data.getData().set("Drop.Items.4.subid", 0);
			ChestEvent_Data.getData().set("Drop.Items.4.amount", 5);
			
			ChestEvent_Data.getData().set("Drop.Items.5.id", 339);
			ChestEvent_Data.getData().set("Drop.Items.5.subid", 0);
			ChestEvent_Data.getData().set("Drop.Items.5.amount", 1);
			ChestEvent_Data.getData().set("Drop.Items.5.title", "1 Ticket(s)");
		}
		
		// Saved on every start, whether or not any defaults were added.
		ChestEvent_Data.saveData();
	}
	
	public void startTimer()
	{
		// Sync task with a first delay and a period of 20 ticks, so it runs about once a second on
		// the server thread, together with events and commands.
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
		{
			public void run()
			{
				for(Player pall : Bukkit.getOnlinePlayers()) 
				{
					// A player is flying on a timer while Eltaro.fly.player.name.<name> is set;
					// the remaining seconds sit under Eltaro.fly.player.time.<name>.
					if(getConfig().getString("Eltaro.fly.player.name."+pall.getName()) != null) 
					{
						int seconds = getConfig().getInt("Eltaro.fly.player.time."+pall.getName());
						seconds = seconds -1;
						getConfig().set("Eltaro.fly.player.time."+pall.getName(), seconds);
						// Saved on every pass for each timed player, so the remaining seconds
						// survive a restart.
						saveConfig();
						// Warns in the last ten seconds. Example: 12 stored becomes 11 with no
						// message, and the next pass gives 10 with a message and a sound.
						if(seconds <= 10 && seconds >= 1)
						{
							// The player is looked up by the stored name value rather than taken
							// from the loop variable.
							Player p = Bukkit.getPlayer(getConfig().getString("Eltaro.fly.player.name."+pall.getName()));
							p.sendMessage(prefix+"§7Du kannst noch §e"+seconds+" Sekunde(n) §7fliegen.");
							p.playSound(p.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
						}
						if(seconds < 1) 
						{
							Player p = Bukkit.getPlayer(getConfig().getString("Eltaro.fly.player.name."+pall.getName()));
							// Both keys are removed, so the player leaves the timer list on this
							// pass.
							getConfig().set("Eltaro.fly.player.time."+p.getName(), null);
							getConfig().set("Eltaro.fly.player.name."+p.getName(), null);
							saveConfig();
							p.setAllowFlight(false);
							// Flight is turned off and Absorption is given for 200 ticks (ten
							// seconds) at amplifier 3.
							p.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 200, 3));
						}
					}
				}
			}
		}, 20, 20);
	}
}
