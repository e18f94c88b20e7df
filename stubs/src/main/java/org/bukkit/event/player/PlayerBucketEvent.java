/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public abstract class PlayerBucketEvent extends Event implements Cancellable {

    private final Player player;
    private final Block blockClicked;

    protected PlayerBucketEvent(Player player, Block blockClicked) {
        this.player = player;
        this.blockClicked = blockClicked;
    }

    public Player getPlayer() {
        return player;
    }

    public Block getBlockClicked() {
        return blockClicked;
    }
}
