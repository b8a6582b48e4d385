/*
 * Common contract for plugin menus: open shows the inventory, setSlotData places items tied to an
 * action string, onClick returns whether to cancel a click, and onClose runs when the menu is
 * closed out.
 */
package fr.seltevik.easyinv.guis;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public abstract class GuiBase{
	
	/**
	 * View of the open inventory, set by open; null until then.
	 */
	protected InventoryView inventory;
	
	public abstract void open(Player player);
	
	public abstract void update(Player player);
	
	public abstract void setSlotData(String name, Material material, int slot, String[] description, String action);
	
	public abstract void setSlotData(ItemStack item, int slot, String action);
	
	public abstract boolean onClick(Player player, ItemStack stack, int slot, ClickType clickType);
	
	public abstract void onClose(Player player);
	
	public abstract String getAction(int slot);
	
	public InventoryView getInventory(){
		return inventory;
	}
	
}
