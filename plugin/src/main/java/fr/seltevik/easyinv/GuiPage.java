package fr.seltevik.easyinv;

import java.util.Arrays;
import java.util.TreeMap;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public abstract class GuiPage {

	protected InventoryView inventory;
	/**
	 * Maps slot index to the action string of the item placed there; a slot with no stored entry
	 * returns null from getAction, which onClick ignores.
	 */
	private TreeMap<Integer, String> actions = new TreeMap<Integer, String>();
	protected int size;
	private Gui parent;

	public GuiPage(Gui parent) {
		// Every page draws into the parent's single InventoryView, so loading a page overwrites
		// the slots of the previous one.
		this.inventory = parent.inventory;
		this.size = parent.size;
		this.parent = parent;
	}

	public abstract void onPageLoad();


	public void onClick(Player player, ItemStack clicked, String action, ClickType clickType) {
		if(action == null) return;
		if (action.equalsIgnoreCase("page_next")) {
			int newPage = this.parent.currentPage + 1;
			// Pages are numbered from 1 to pagesCount inclusive, so moving past the last page does
			// nothing.
			if (newPage > this.parent.pagesCount) return;

			this.parent.currentPage = newPage;
			this.parent.getPage(this.parent.currentPage).onPageLoad();
		}
		if (action.equalsIgnoreCase("page_previous")) {
			int newPage = this.parent.currentPage - 1;
			if (newPage < 1) return;
			this.parent.currentPage = newPage;
			this.parent.getPage(this.parent.currentPage).onPageLoad();
		}
		// Runs after any page switch, so a subclass override also receives "page_next" and
		// "page_previous"; it is skipped only when the new page would fall outside 1..pagesCount.
		this.onClick(player, clicked, action);
	}

	public void onClick(Player player, ItemStack clicked, String action) {
	}

	/**
	 * @param displayName the name the item will have <br>
	 * @param materials   the material of the item <br>
	 * @param slot        the slot in the GUI to set the item into <br>
	 * @param description the lore(description) of the item <br>
	 * @param action      the action that this item triggers <br>
	 */

	public void setSlotData(String displayName, Material materials, int slot, String[] description, String action) {
		ItemStack item = new ItemStack(materials, 1);
		ItemMeta meta = item.getItemMeta();
		meta.setLore(Arrays.asList(description));
		if (displayName != null) {
			meta.setDisplayName(displayName);
		}
		item.setItemMeta(meta);
		setSlotData(item, slot, action);
	}

	public void setSlotData(ItemStack item, int slot, String action) {
		this.actions.put(slot, action);
		inventory.setItem(slot, item);
	}

	public void clear() {
		for (int i = 0; i < this.size; i++) {
			// Stores "" rather than null as the action, so cleared slots still have an entry but
			// match no page action.
			setSlotData(null, i, "");
		}
	}

	public String getAction(int slot) {
		return this.actions.get(slot);
	}

}
