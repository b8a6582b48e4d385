package fr.seltevik.easyinv.abstractClasses;

import java.util.Arrays;
import java.util.TreeMap;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * One page of a MultiPagesGui. It shares the parent's single inventory view and size but has its
 * own slot-to-action map, so loading a page redraws the same view.
 */
public abstract class GuiPage {

    private TreeMap<Integer, String> actions = new TreeMap<>();
    protected InventoryView inventory;
    protected int size;
    private MultiPagesGui parent;

    public GuiPage(MultiPagesGui parent) {
        this.inventory = parent.getInventory();
        this.size = parent.size;
        this.parent = parent;
    }

    public abstract void onPageLoad();

    /**
     * This method will be called when the player will click on a slot who has some data.
     *
     * @param player      Player who clicked.
     * @param clickedItem ItemStack on which the player clicked.
     * @param action      The action corresponding to the slot who's clicked.
     * @param clickType   The type of click.
     */
    public void onClick(Player player, ItemStack clickedItem, String action, ClickType clickType) {
        // Slots with no action are ignored entirely, so subclasses never see a null action.
        if(action == null) {
            return;
        }
        // The "page_next" and "page_previous" actions are matched ignoring case. They stay between
        // page 1 and pagesCount, and on a boundary the click is dropped without reaching the
        // subclass.
        if(action.equalsIgnoreCase("page_next")) {
            int nextPage = parent.currentPage + 1;
            if(nextPage > parent.pagesCount) {
                return;
            }
            parent.currentPage = nextPage;
            // Only the target page's onPageLoad runs. It has to redraw every slot it uses, because
            // the items of the previous page stay in the shared view.
            parent.getPage(parent.currentPage).onPageLoad();
        }
        if(action.equalsIgnoreCase("page_previous")) {
            int prevPage = parent.currentPage - 1;
            if(prevPage < 1) {
                return;
            }
            parent.currentPage = prevPage;
            parent.getPage(parent.currentPage).onPageLoad();
        }
        // After a successful page change the subclass hook still gets called on this old page,
        // with the navigation action.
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
        // Writes straight into the shared view, so a page that is not current still changes what
        // the player sees.
        actions.put(slot, action);
        inventory.setItem(slot, itemStack);
    }

    /**
     * Clear the inventory's slots, and set all to AIR.
     */
    public void clear() {
        // Clears the whole shared view and sets "" as the action of every slot on this page.
        for (int i = 0; i < size; i++) {
            setSlotData(null, i, "");
        }
    }

    /**
     * Get the linked action to a given position.
     *
     * @param position Slot position.
     * @return String which has been associated with this slot ; null if no data is present.
     */
    public String getAction(int position) {
        return actions.get(position);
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
        // Columns are 1-based. Column 1 covers slots 0, 9, 18 and so on up to size.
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
        // Lines are 1-based with no bounds check. Line 1 fills slots 0 to 8.
        line--;
        int start = line * 9;
        int end = (line + 1) * 9;
        for (int i = start; i < end; i++) {
            setSlotData(item, i, action);
        }
    }

}
