/*
 * Abstract menu opened as a dropper inventory with the given title.
 */
package fr.seltevik.easyinv.guis;

import org.bukkit.event.inventory.InventoryType;

public abstract class DropperGui extends SpecialGuiBase{
	
	protected DropperGui(
		String name
	){
		super(name, InventoryType.DROPPER);
	}
	
}
