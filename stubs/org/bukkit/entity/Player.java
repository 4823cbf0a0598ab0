// Stand-in for the Bukkit 1.8 API and the Minecraft server (stubs/): a player, with location,
// permissions (an op has all), flight, food, game mode, effects, inventories, the inventory open,
// a scoreboard and whom the player hides. What the player is sent is printed as [NAME] text.
package org.bukkit.entity;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends Entity implements CommandSender {

	private final String name;
	private final Set<String> permissions = new LinkedHashSet<String>();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private final Set<Player> hidden = new LinkedHashSet<Player>();
	private final Inventory inventory = new Inventory(36, "container.inventory");
	private final Inventory enderChest = new Inventory(27, "container.enderchest");
	private boolean online;
	private boolean op;
	private boolean allowFlight;
	private int foodLevel = 20;
	private GameMode gameMode = GameMode.SURVIVAL;
	private Inventory open;
	private Scoreboard scoreboard;
	private Block targetBlock;

	public Player(String name, Location location) {
		this.name = name;
		teleport(location);
	}

	@Override
	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	@Override
	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	@Override
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatchCommand(this, command);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getEnderChest() {
		return enderChest;
	}

	/** The first slot of the inventory; an empty hand is an AIR stack. */
	public ItemStack getItemInHand() {
		// Always slot 0; on a server the held slot can be any hotbar slot.
		ItemStack hand = inventory.getItem(0);
		return hand == null ? new ItemStack(Material.AIR) : hand;
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItem(0, item == null || item.getType() == Material.AIR ? null : item);
	}

	public Inventory getOpenInventory() {
		// Null when none is open; Bukkit gives a view, never null.
		return open;
	}

	/** Closes the inventory open before, as a server does. */
	public void openInventory(Inventory inventory) {
		closeInventory();
		open = inventory;
	}

	public void closeInventory() {
		if (open != null) {
			Inventory closing = open;
			open = null;
			Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(this, closing));
		}
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean flight) {
		this.allowFlight = flight;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int value) {
		this.foodLevel = value;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		this.gameMode = mode;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		return addPotionEffect(effect, false);
	}

	/** An effect of a type the player has already stays unless forced. */
	public boolean addPotionEffect(PotionEffect effect, boolean force) {
		if (effects.containsKey(effect.getType()) && !force) {
			return false;
		}
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public Map<PotionEffectType, PotionEffect> getActivePotionEffects() {
		return effects;
	}

	/**
	 * Plays nothing here.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	/** Refuses null, as a server does. */
	public void hidePlayer(Player player) {
		if (player == null) {
			throw new IllegalArgumentException("no player to hide");
		}
		hidden.add(player);
	}

	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	public Set<Player> getHidden() {
		return hidden;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public void setTargetBlock(Block block) {
		this.targetBlock = block;
	}

	/** The block the player last right-clicked, else the block the player stands in. */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		// The transparent set and distance are ignored, unlike Bukkit, which traces the line of
		// sight.
		return targetBlock != null ? targetBlock : getLocation().getBlock();
	}

	@Override
	public String toString() {
		return "Player " + name;
	}
}
