package fr.seltevik.easyinv.abstractClasses;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * A GUI split into pages 1 to pagesCount, all drawn into one inventory view. currentPage is
 * 1-based.
 */
public abstract class MultiPagesGui extends GuiBase {

    protected final String name;
    protected final int size;
    protected final int pagesCount;
    protected int currentPage = 1;
    private List<GuiPage> pages = new ArrayList<>();

    public MultiPagesGui(Player player, String name, int lines, int pageCount) {
        // Accepts 0 to 6 lines. The size is lines * 9.
        if (lines < 0) {
            throw new IllegalArgumentException("Amount of lines cannot be lower of 1!");
        }
        if (lines > 6) {
            throw new IllegalArgumentException("Amount of lines cannot be higher of 6!");
        }
        this.name = name;
        this.size = lines * 9;
        this.pagesCount = pageCount;
        // Gives the list pagesCount empty entries so that setPage can use set() on any valid
        // index.
        for (int i = 0; i < pagesCount; i++) {
            pages.add(null);
        }
        player.openInventory(Bukkit.createInventory(null, size, name));
        this.inventory = player.getOpenInventory();

        update(player);
        // Loads page 1 during construction, so page 1 must already be present in the list at this
        // point.
        getPage(1).onPageLoad();
    }

    public void setPage(int page, GuiPage guiPage) {
        // Pages are 1-based. Page p is stored at index p - 1, so page 1 goes to index 0.
        if (page > this.pagesCount) {
            throw new IllegalArgumentException("Page cannot be higher of pages amount");
        }
        if (page < 1) {
            throw new IllegalArgumentException("Page need to be higher of 0");
        }
        pages.set(page - 1, guiPage);
    }

    public abstract void update(Player player);

    public void onClose(Player player) {
    }

    /**
     * Clicks go to the current page, and are all cancelled.
     */
    public boolean onClick(Player player, ItemStack clickedItem, int clickedSlot, ClickType clickType) {
        getPage(currentPage).onClick(player, clickedItem, getAction(clickedSlot), clickType);
        return true;
    }

    public String getAction(int position) {
        return getPage(currentPage).getAction(position);
    }

    /**
     * This method will set the data for a slot. You can interact with #onClick to determine wich action is executed.
     *
     * @param name        Name of the slot. Set to null for default item name.
     * @param displayItem Material shown in the slot.
     * @param slot        The slot index. Up to the line amount of this gui.
     * @param description A String[] corresponding to all lines in the description.
     * @param action      Action or data associated to the slot.
     */
    public void setSlotData(String name, Material displayItem, int slot, String[] description, String action) {
        // Without a page number, this writes to page 1 and not to the current page.
        setSlotData(1, name, displayItem, slot, description, action);
    }

    /**
     * This method will set the data for a slot. You can interact with #onClick to determine wich action is executed.
     *
     * @param itemStack ItemStack to set in slot.
     * @param slot      The slot index. Up to the line amount of this gui.
     * @param action    Action or data associated to the slot.
     */
    public void setSlotData(ItemStack itemStack, int slot, String action) {
        setSlotData(1, itemStack, slot, action);
    }

    /**
     * This method will set the data for a slot. You can interact with #onClick to determine wich action is executed.
     *
     * @param page        Page where the information will be set.
     * @param name        Name of the slot. Set to null for default item name.
     * @param displayItem Material shown in the slot.
     * @param slot        The slot index. Up to the line amount of this gui.
     * @param description A String[] corresponding to all lines in the description.
     * @param action      Action or data associated to the slot.
     */
    public void setSlotData(int page, String name, Material displayItem, int slot, String[] description, String action) {
        getPage(page).setSlotData(name, displayItem, slot, description, action);
    }

    /**
     * This method will set the data for a slot. You can interact with #onClick to determine wich action is executed.
     *
     * @param page      Page where the information will be set.
     * @param itemStack ItemStack to set in slot.
     * @param slot      The slot index. Up to the line amount of this gui.
     * @param action    Action or data associated to the slot.
     */
    public void setSlotData(int page, ItemStack itemStack, int slot, String action) {
        getPage(page).setSlotData(itemStack, slot, action);
    }

    /**
     * Get the corresponding GuiPage class with the wanted page.
     *
     * @param page Page who will be returned ; min => 1, max => {@link #pagesCount}
     * @return The corresponding {@link GuiPage}.
     */
    public GuiPage getPage(int page) {
        // Decrements first to turn the 1-based page number into a list index. Numbers outside 1 to
        // pagesCount throw, and an unset page returns null.
        if (--page < 0) {
            throw new IllegalArgumentException("Page need to be minimum 1");
        }
        if (page >= pagesCount) {
            throw new IllegalArgumentException("Page cannot be higer of pages count.");
        }
        return pages.get(page);
    }

    /**
     * Clear the inventory's slots, and set all to AIR.
     *
     * @param page Page that will be updated.
     */
    public void clearPage(int page) {
        getPage(page).clear();
    }
}
