/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {

    EntityType getType();

    World getWorld();

    /** A new Location each call. */
    Location getLocation();

    boolean teleport(Location location);

    String getCustomName();

    void setCustomName(String name);

    boolean isDead();
}
