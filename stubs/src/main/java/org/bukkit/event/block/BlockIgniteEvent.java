/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class BlockIgniteEvent extends Event implements Cancellable {

    /**
     * Bukkit also has LAVA, SPREAD and other causes; here only this one.
     */
    public enum IgniteCause { FLINT_AND_STEEL }

    private final Block block;
    private final IgniteCause cause;
    private final Player player;

    public BlockIgniteEvent(Block block, IgniteCause cause, Player player) {
        this.block = block;
        this.cause = cause;
        this.player = player;
    }

    public Block getBlock() {
        return block;
    }

    public IgniteCause getCause() {
        return cause;
    }

    public Player getPlayer() {
        return player;
    }
}
