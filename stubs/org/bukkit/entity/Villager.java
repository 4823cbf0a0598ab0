// Stand-in for the Bukkit 1.8 API (stubs/): a villager; it does not trade or walk.
package org.bukkit.entity;

public class Villager extends Entity {
}
