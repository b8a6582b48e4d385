/*
 * Abstract menu opened as an enchanting table inventory with the given title.
 */
package fr.seltevik.easyinv.guis;

import org.bukkit.event.inventory.InventoryType;

public abstract class EnchantmentTableGui extends SpecialGuiBase{
	
	protected EnchantmentTableGui(
		String name
	){
		super(name, InventoryType.ENCHANTING);
	}
	
}
