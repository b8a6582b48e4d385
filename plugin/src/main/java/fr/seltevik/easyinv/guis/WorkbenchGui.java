/*
 * Abstract menu opened as a crafting table inventory with the given title.
 */
package fr.seltevik.easyinv.guis;

import org.bukkit.event.inventory.InventoryType;

public abstract class WorkbenchGui extends SpecialGuiBase{
	
	protected WorkbenchGui(
		String name
	){
		super(name, InventoryType.WORKBENCH);
	}
	
}
