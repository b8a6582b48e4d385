package fr.seltevik.easyinv.abstractClasses;

import java.util.Arrays;
import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * One-page chest GUI. It keeps a map from slot to action string next to the open inventory view.
 */
public abstract class Gui extends GuiBase {

    protected final String name;
    protected final int size;
    private TreeMap<Integer, String> actions = new TreeMap<>();

    public Gui(Player player, String name, int lines) {
        // Accepts 0 to 6 lines. The size is lines * 9, for example 3 lines gives 27 slots, and 0
        // lines gives an empty inventory.
        if (lines < 0) {
            throw new IllegalArgumentException("Amount of lines cannot be lower of 1!");
        }
        if (lines > 6) {
            throw new IllegalArgumentException("Amount of lines cannot be higher of 6!");
        }
        this.name = name;
        this.size = lines * 9;
        // The inventory is opened for the player during construction, so a Gui cannot exist
        // without an open view.
        player.openInventory(Bukkit.createInventory(null, size, name));
        this.inventory = player.getOpenInventory();

        // update runs inside the superclass constructor, before the subclass's own field
        // initializers, so those fields still hold their default values.
        update(player);
    }

    public abstract void update(Player player);

    /**
     * Use #onClick(Player, ItemStack, String, ClickType) instead.
     */
    public boolean onClick(Player player, ItemStack clickedItem, int clickedSlot, ClickType clickType) {
        // A slot with no action passes null as the action.
        onClick(player, clickedItem, getAction(clickedSlot), clickType);
        // Every click is cancelled: the older menus have no say in it.
        return true;
    }

    /**
     * This method will be called when the player will click on a slot who has some data.
     *
     * @param player      Player who clicked.
     * @param clickedItem ItemStack on which the player clicked.
     * @param action      The action corresponding to the slot who's clicked.
     * @param clickType   The type of click.
     */
    public void onClick(Player player, ItemStack clickedItem, String action, ClickType clickType) {
        onClick(player, clickedItem, action);
    }

    /**
     * This method will be called when the player will click on a slot who has some data.
     *
     * @param player      Player who clicked.
     * @param clickedItem ItemStack on which the player clicked.
     * @param action      The action corresponding to the slot who's clicked.
     */
    public void onClick(Player player, ItemStack clickedItem, String action) {
    }

    /**
     * This method will set the data for a slot. You can interact with #onClick to determine wich action is executed.
     *
     * @param name         Name of the slot. Set to null for default item name.
     * @param displayItem  Material shown in the slot.
     * @param slot         The slot index. Up to the line amount of this gui.
     * @param description  A String[] corresponding to all lines in the description.
     * @param action       Action or data associated to the slot.
     */
    public void setSlotData(String name, Material displayItem, int slot, String[] description, String action) {
        ItemStack item = new ItemStack(displayItem, 1);
        ItemMeta meta = item.getItemMeta();
        // The description must not be null. An empty array gives no lore lines.
        meta.setLore(Arrays.asList(description));
        if (name != null) {
            meta.setDisplayName(name);
        }
        item.setItemMeta(meta);

        setSlotData(item, slot, action);
    }

    /**
     * This method will set the data for a slot. You can interact with #onClick to determine wich action is executed.
     * @param itemStack ItemStack to set in slot.
     * @param slot The slot index. Up to the line amount of this gui.
     * @param action Action or data associated to the slot.
     */
    public void setSlotData(ItemStack itemStack, int slot, String action) {
        // The action is stored before the item. A null action still takes up the slot's entry, and
        // getAction then returns null.
        actions.put(slot, action);
        inventory.setItem(slot, itemStack);
    }

    /**
     * Get the linked action to a given position.
     *
     * @param position Slot position.
     * @return String which has been associated with this slot ; null if no data is present.
     */
    public String getAction(int position) {
        // Returns null for slots that were never set.
        return actions.get(position);
    }

    /**
     * Clear the inventory's slots, and set all to AIR.
     */
    public void clear() {
        for (int i = 0; i < size; i++) {
            // Clearing stores "" as each slot's action, so getAction returns "" afterwards instead
            // of null.
            setSlotData(null, i, "");
        }
    }

    /**
     * Fill column of item slots by slots, exemple : fillRow(1, item). The item will be set up to the bottom; 0, 9, 18, 27... etc.
     *
     * @param row  Row to fill (there are 9 rows per inventory)
     * @param item Item who will be set to the slots.
     */
    public void fillRow(int row, ItemStack item) {
        fillRow(row, item, "");
    }

    /**
     * Fill column of item slots by slots, exemple : fillRow(1, item). The item will be set up to the bottom; 0, 9, 18, 27... etc.
     *
     * @param row    Row to fill (there are 9 rows per inventory)
     * @param item   Item who will be set to the slots.
     * @param action Action or data associated to the slot.
     */
    public void fillRow(int row, ItemStack item, String action) {
        // Columns are 1-based, and 0 or below does nothing. Column 2 in a 3-line GUI fills slots
        // 1, 10 and 19.
        row--;
        if (row < 0) {
            return;
        }
        int start = row;
        int end = size;

        for (int i = start; i < end; i += 9) {
            setSlotData(item, i, action);
        }
    }

    /**
     * Fill line of item slots by slots, exemple : fillLine(1, item). The item will be set from left to right; 0, 1, 2... 8.
     *
     * @param line Line to fill, starting at 1.
     * @param item Item who will be set to the slots.
     */
    public void fillLine(int line, ItemStack item) {
        fillLine(line, item, "");
    }

    /**
     * Fill line of item slots by slots, exemple : fillLine(1, item). The item will be set from left to right; 0, 1, 2... 8.
     *
     * @param line   Line to fill, starting at 1.
     * @param item   Item who will be set to the slots.
     * @param action Action or data associated to the slot.
     */
    public void fillLine(int line, ItemStack item, String action) {
        // Lines are 1-based with no bounds check. Line 2 fills slots 9 to 17, and a line outside
        // the GUI hands invalid slot indexes to the inventory.
        line--;
        int start = line * 9;
        int end = (line + 1) * 9;
        for (int i = start; i < end; i++) {
            setSlotData(item, i, action);
        }
    }

}
