// Stand-in for the Bukkit server API, not the real server: only what EasyInventorys and bStats call.
package org.bukkit.event.inventory;

public enum InventoryType {
    DISPENSER(9), DROPPER(9), FURNACE(3), WORKBENCH(10), ENCHANTING(2), BREWING(5), ANVIL(3), BEACON(1), HOPPER(5);

    private final int defaultSize;

    InventoryType(int defaultSize) {
        this.defaultSize = defaultSize;
    }

    public int getDefaultSize() {
        return defaultSize;
    }
}
