/*
 * Abstract menu opened as an anvil inventory with the given title.
 */
package fr.seltevik.easyinv.guis;

import org.bukkit.event.inventory.InventoryType;

public abstract class AnvilGui extends SpecialGuiBase{
	
	protected AnvilGui(
		String name
	){
		super(name, InventoryType.ANVIL);
	}
	
}
