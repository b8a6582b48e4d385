/*
 * Chest-style menu whose size is a number of 9-slot lines; subclasses fill it in update, which
 * open calls right after the inventory is shown. Each filled slot stores an action string. A click
 * is resolved to that string and passed down the onClick overloads, so subclasses can override
 * whichever one suits them; the default cancels every click.
 */
package fr.seltevik.easyinv.guis;

import java.util.Arrays;
import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public abstract class Gui extends GuiBase{
	
	protected final String name;
	protected final int size;
	private TreeMap<Integer, String> actions = new TreeMap<>();
	
	public Gui(String name, int lines){
		// Lines from 0 to 6 pass; size is lines times 9, so 3 lines give 27 slots.
		if(lines < 0){
			throw new IllegalArgumentException("Amount of lines cannot be lower of 1!");
		}
		if(lines > 6){
			throw new IllegalArgumentException("Amount of lines cannot be higher of 6!");
		}
		this.name = name;
		this.size = lines * 9;
	}
	
	@Override
	public void open(Player player){
		player.openInventory(Bukkit.createInventory(null, size, name));
		// The view must be captured before update, since setSlotData writes into it; calling
		// setSlotData before open fails on a null view.
		inventory = player.getOpenInventory();
		update(player);
	}
	
	@Override
	public abstract void update(Player player);
	
	@Override
	public boolean onClick(Player player, ItemStack stack, int slot, ClickType clickType){
		// Slots that were never set yield a null action.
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
		for(int i = 0; i < size; i++){
			// Afterwards every slot maps to an empty action rather than null.
			setSlotData(null, i, "");
		}
	}
	
	@Override
	public void onClose(Player player){
	
	}
	
	public void fillRow(int row, ItemStack item){
		fillRow(row, item, "");
	}
	
	public void fillRow(int row, ItemStack item, String action){
		// row is taken as a column index: for a 3-line menu, row 0 fills slots 0, 9 and 18.
		for(int r = 0; r < size / 9; r++){
			setSlotData(item, r * 9 + row, action);
		}
	}
	
	public void fillLine(int line, ItemStack item){
		fillLine(line, item, "");
	}
	
	public void fillLine(int line, ItemStack item, String action){
		int start = line * 9;
		int end = (line + 1) * 9;
		for(int i = start; i < end; i++){
			setSlotData(item, i, action);
		}
	}
	
}
