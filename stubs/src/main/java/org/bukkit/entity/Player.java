/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends LivingEntity, CommandSender {

    boolean isOp();

    PlayerInventory getInventory();

    /** AIR when the hand is empty, never null. */
    ItemStack getItemInHand();

    void setItemInHand(ItemStack item);

    void updateInventory();

    GameMode getGameMode();

    void setGameMode(GameMode mode);

    void setFoodLevel(int level);

    void playSound(Location location, Sound sound, float volume, float pitch);
}
