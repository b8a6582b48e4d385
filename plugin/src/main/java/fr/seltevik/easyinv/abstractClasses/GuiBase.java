package fr.seltevik.easyinv.abstractClasses;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * Common contract used by the plugin to dispatch clicks and closes to whichever GUI a player has
 * open.
 */
public abstract class GuiBase extends fr.seltevik.easyinv.guis.GuiBase {

    /**
     * These menus open their inventory in their constructor, so there is nothing left to do.
     */
    @Override
    public void open(Player player) {
    }

    /**
     * Called when the GUI is opened.
     */
    public abstract void update(Player player);

    /**
     * This method will set the data for a slot. You can interact with #onClick to determine wich action is executed.
     *
     * @param name         Name of the slot. Set to null for default item name.
     * @param displayItem  Material shown in the slot.
     * @param slot         The slot index. Up to the line amount of this gui.
     * @param description  A String[] corresponding to all lines in the description.
     * @param action       Action or data associated to the slot.
     */
    public abstract void setSlotData(String name, Material displayItem, int slot, String[] description, String action);

    /**
     * This method will set the data for a slot. You can interact with #onClick to determine wich action is executed.
     * @param itemStack ItemStack to set in slot.
     * @param slot The slot index. Up to the line amount of this gui.
     * @param action Action or data associated to the slot.
     */
    public abstract void setSlotData(ItemStack itemStack, int slot, String action);

    /**
     * This method will be called when the player will click on a slot who has some data.
     *
     * @param player        Player who clicked.
     * @param clickedItem   ItemStack on which the player clicked.
     * @param clickedSlot   The slot index. Up to the line amount of this gui.
     * @param clickType     The type of click.
     */
    public abstract boolean onClick(Player player, ItemStack clickedItem, int clickedSlot, ClickType clickType);

    /**
     * This method will be called when the GUI is closed for the player.
     *
     * @param player        Player who closed the GUI.
     */
    public abstract void onClose(Player player);

    /**
     * Get the linked action to a given position.
     *
     * @param position Slot position.
     * @return String which has been associated with this slot ; null if no data is present.
     */
    public abstract String getAction(int position);

}
