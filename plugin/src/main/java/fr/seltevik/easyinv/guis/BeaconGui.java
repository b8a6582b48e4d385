/*
 * Abstract menu opened as a beacon inventory with the given title.
 */
package fr.seltevik.easyinv.guis;

import org.bukkit.event.inventory.InventoryType;

public abstract class BeaconGui extends SpecialGuiBase{
	
	protected BeaconGui(
		String name
	){
		super(name, InventoryType.BEACON);
	}
	
}
