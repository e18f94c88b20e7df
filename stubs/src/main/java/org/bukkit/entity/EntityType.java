/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit.entity;

public enum EntityType {
    PLAYER, ZOMBIE, SKELETON, SPIDER, CAVE_SPIDER, CREEPER, ENDERMAN, WITCH, BAT, HORSE, SILVERFISH, BLAZE, ARROW
}
