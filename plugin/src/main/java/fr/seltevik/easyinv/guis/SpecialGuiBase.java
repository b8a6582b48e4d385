/*
 * Counterpart of Gui for fixed-layout inventory types such as furnace or hopper, where Bukkit's
 * type decides the slot count instead of a line count. Opening, action lookup, the onClick
 * overload chain and slot writing work as in Gui. Each filled slot is tied to an action string,
 * and the default onClick cancels every click.
 */
package fr.seltevik.easyinv.guis;

import java.util.Arrays;
import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public abstract class SpecialGuiBase extends GuiBase{
	
	protected final String name;
	protected final InventoryType type;
	/**
	 * Slot-to-action map filled by setSlotData; slots that were never set give null from
	 * getAction.
	 */
	private TreeMap<Integer, String> actions = new TreeMap<>();
	
	protected SpecialGuiBase(String name, InventoryType type){
		this.name = name;
		this.type = type;
	}
	
	@Override
	public void open(Player player){
		player.openInventory(Bukkit.createInventory(null, type, name));
		inventory = player.getOpenInventory();
		// Runs after the view is stored, because setSlotData writes into it.
		update(player);
	}
	
	@Override
	public abstract void update(Player player);
	
	@Override
	public boolean onClick(Player player, ItemStack stack, int slot, ClickType clickType){
		return onClick(player, stack, getAction(slot), clickType);
	}
	
	public boolean onClick(Player player, ItemStack stack, String action, ClickType clickType){
		return onClick(player, stack, action);
	}
	
	public boolean onClick(Player player, ItemStack stack, String action){
		return true;
	}
	
	@Override
	public void setSlotData(String name, Material material, int slot, String[] description, String action){
		ItemStack item = new ItemStack(material, 1);
		ItemMeta meta = item.getItemMeta();
		meta.setLore(Arrays.asList(description));
		if(name != null){
			meta.setDisplayName(name);
		}
		item.setItemMeta(meta);
		setSlotData(item, slot, action);
	}
	
	@Override
	public void setSlotData(ItemStack item, int slot, String action){
		actions.put(slot, action);
		inventory.setItem(slot, item);
	}
	
	@Override
	public String getAction(int slot){
		return actions.get(slot);
	}
	
	public void clear(){
		// Uses the type's default size, for example 5 slots for a hopper.
		for(int i = 0; i < type.getDefaultSize(); i++){
			setSlotData(null, i, "");
		}
	}
	
	@Override
	public void onClose(Player player){
	
	}
	
}
