/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit.inventory;

public class Inventory {

    protected final ItemStack[] items;

    public Inventory(int size) {
        items = new ItemStack[size];
    }

    public int getSize() {
        return items.length;
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    /** A copy: changing it leaves the inventory alone. */
    public ItemStack[] getContents() {
        return items.clone();
    }

    /** Each item goes into the first empty slot; what finds none is lost. */
    public void addItem(ItemStack... add) {
        for (ItemStack item : add) {
            for (int i = 0; i < items.length; i++) {
                if (items[i] == null) {
                    items[i] = item;
                    break;
                }
            }
        }
    }

    public void clear() {
        java.util.Arrays.fill(items, null);
    }
}
