/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit.block;

import org.bukkit.Material;

public interface BlockState {

    Block getBlock();

    Material getType();

    /** Writes the state back unless the block's type changed since it was read. */
    boolean update();

    boolean update(boolean force);
}
