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

    /** The slots that addItem fills: here all of them. A copy: changing it leaves the inventory alone. */
    public ItemStack[] getStorageContents() {
        return items.clone();
    }

    public void setStorageContents(ItemStack[] contents) {
        System.arraycopy(contents, 0, items, 0, items.length);
    }

    public void clear() {
        java.util.Arrays.fill(items, null);
    }
}
