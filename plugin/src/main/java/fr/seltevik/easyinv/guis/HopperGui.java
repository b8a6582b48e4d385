/*
 * Abstract menu opened as a hopper inventory with the given title.
 */
package fr.seltevik.easyinv.guis;

import org.bukkit.event.inventory.InventoryType;

public abstract class HopperGui extends SpecialGuiBase{
	
	protected HopperGui(
		String name
	){
		super(name, InventoryType.HOPPER);
	}
	
}
