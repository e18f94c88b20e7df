/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit;

/** The ordinal is the skull item's data value. */
public enum SkullType { SKELETON, WITHER, ZOMBIE, PLAYER }
