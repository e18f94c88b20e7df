/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {

    World getWorld();

    int getX();

    int getY();

    int getZ();

    Location getLocation();

    Material getType();

    int getTypeId();

    void setType(Material type);

    boolean setTypeIdAndData(int type, byte data, boolean applyPhysics);

    boolean isLiquid();

    Block getRelative(BlockFace face);

    BlockState getState();
}
