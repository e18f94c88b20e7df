/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit;

import org.bukkit.block.Block;

public interface Chunk {

    int getX();

    int getZ();

    /** x, y and z are offsets inside the chunk; x and z are masked to 0..15. */
    Block getBlock(int x, int y, int z);

    boolean isLoaded();

    boolean unload();
}
