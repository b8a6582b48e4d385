// Stand-in for the Bukkit server API, not the real server: only what EasyInventorys and bStats call.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class HumanEntity implements CommandSender {

    private final String name;
    private final UUID uniqueId = UUID.randomUUID();
    /** The player's own inventory view: the crafting grid above the player's inventory. */
    private final InventoryView ownView = new InventoryView(new Inventory(5, "Crafting"), new Inventory(36, "Inventory"));
    private InventoryView view = ownView;

    protected HumanEntity(String name) {
        this.name = name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public InventoryView getOpenInventory() {
        return view;
    }

    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        // No InventoryOpenEvent is fired in this stub, unlike Bukkit.
        view = new InventoryView(inventory, ownView.getBottomInventory());
        return view;
    }

    /**
     * Closing a view other than the player's own fires InventoryCloseEvent while it is still open.
     */
    public void closeInventory() {
        if (view != ownView) {
            Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(this));
            view = ownView;
        }
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(name + ": " + message);
    }
}
