/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit.inventory;

import org.bukkit.Material;

/** 36 slots, the first of them in the hand, and a helmet. */
public class PlayerInventory extends Inventory {

    private ItemStack helmet;

    public PlayerInventory() {
        super(36);
    }

    /** Null when no helmet is worn. */
    public ItemStack getHelmet() {
        return helmet;
    }

    public void setHelmet(ItemStack helmet) {
        this.helmet = helmet;
    }

    public ItemStack getItemInMainHand() {
        return items[0] == null ? new ItemStack(Material.AIR) : items[0];
    }

    public void setItemInMainHand(ItemStack item) {
        items[0] = item == null || item.getType() == Material.AIR ? null : item;
    }
}
