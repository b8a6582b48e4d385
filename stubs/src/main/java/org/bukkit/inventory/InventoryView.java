// Stand-in for the Bukkit server API, not the real server: only what EasyInventorys and bStats call.
package org.bukkit.inventory;

/**
 * Raw slots count the top inventory, then the bottom one.
 */
public class InventoryView {

    private final Inventory top;
    private final Inventory bottom;

    public InventoryView(Inventory top, Inventory bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public Inventory getBottomInventory() {
        return bottom;
    }

    public void setItem(int rawSlot, ItemStack item) {
        if (rawSlot < top.getSize()) {
            top.setItem(rawSlot, item);
        } else {
            bottom.setItem(rawSlot - top.getSize(), item);
        }
    }
}
