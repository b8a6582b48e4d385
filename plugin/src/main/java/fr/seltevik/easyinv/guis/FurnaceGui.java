/*
 * Abstract menu opened as a furnace inventory with the given title.
 */
package fr.seltevik.easyinv.guis;

import org.bukkit.event.inventory.InventoryType;

public abstract class FurnaceGui extends SpecialGuiBase{
	
	protected FurnaceGui(
		String name
	){
		super(name, InventoryType.FURNACE);
	}
	
}
