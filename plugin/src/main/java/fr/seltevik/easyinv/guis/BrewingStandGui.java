/*
 * Abstract menu opened as a brewing stand inventory with the given title.
 */
package fr.seltevik.easyinv.guis;

import org.bukkit.event.inventory.InventoryType;

public abstract class BrewingStandGui extends SpecialGuiBase{
	
	protected BrewingStandGui(
		String name
	){
		super(name, InventoryType.BREWING);
	}
	
}
