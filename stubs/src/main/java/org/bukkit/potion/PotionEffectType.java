/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, SLOW, SLOW_DIGGING, INCREASE_DAMAGE, JUMP, CONFUSION, DAMAGE_RESISTANCE, FIRE_RESISTANCE,
    WATER_BREATHING, INVISIBILITY, BLINDNESS, HUNGER, WEAKNESS
}
