/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit.inventory;

/** What a mob wears and holds. Drop chances are taken and dropped: no mob drops its gear here. */
public class EntityEquipment {

    private ItemStack helmet;
    private ItemStack chestplate;
    private ItemStack leggings;
    private ItemStack boots;
    private ItemStack itemInHand;

    public ItemStack getHelmet() {
        return helmet;
    }

    public void setHelmet(ItemStack helmet) {
        this.helmet = helmet;
    }

    public void setChestplate(ItemStack chestplate) {
        this.chestplate = chestplate;
    }

    public void setLeggings(ItemStack leggings) {
        this.leggings = leggings;
    }

    public void setBoots(ItemStack boots) {
        this.boots = boots;
    }

    public void setItemInHand(ItemStack item) {
        itemInHand = item;
    }

    public void setHelmetDropChance(float chance) {
    }

    public void setChestplateDropChance(float chance) {
    }

    public void setLeggingsDropChance(float chance) {
    }

    public void setBootsDropChance(float chance) {
    }

    public void setItemInHandDropChance(float chance) {
    }
}
