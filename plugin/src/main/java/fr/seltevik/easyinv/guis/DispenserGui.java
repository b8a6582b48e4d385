/*
 * Abstract menu opened as a dispenser inventory with the given title.
 */
package fr.seltevik.easyinv.guis;

import org.bukkit.event.inventory.InventoryType;

public abstract class DispenserGui extends SpecialGuiBase{
	
	protected DispenserGui(
		String name
	){
		super(name, InventoryType.DISPENSER);
	}
	
}
