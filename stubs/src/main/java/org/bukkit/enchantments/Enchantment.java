/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit.enchantments;

public enum Enchantment { DURABILITY, LOOT_BONUS_MOBS, KNOCKBACK, FIRE_ASPECT, DAMAGE_ALL }
