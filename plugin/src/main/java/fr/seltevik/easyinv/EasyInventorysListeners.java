/*
 * Bridges Bukkit inventory events to the menu registered for a player. A quit closes the menu out,
 * and a click is turned into a menu slot index and handed to the menu's onClick. Every inventory
 * close unregisters the menu through removeClosedGui.
 */
package fr.seltevik.easyinv;

import fr.seltevik.easyinv.guis.GuiBase;
import fr.seltevik.easyinv.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class EasyInventorysListeners implements Listener{
	
	@EventHandler
	public void onLeave(PlayerQuitEvent e){
		Player player = e.getPlayer();
		EasyInventorys.get().onDisconnect(player);
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e){
		if(e.getWhoClicked() == null || e.getClickedInventory() == null){
			return;
		}
		if(!(e.getWhoClicked() instanceof Player)){
			return;
		}
		
		Player player = (Player) e.getWhoClicked();
		ItemStack item = e.getCurrentItem();
		EasyInventorys manager = EasyInventorys.get();
		// Null when the player has no plugin menu, in which case the click is left untouched.
		GuiBase gui = manager.getPlayerGui(player);
		if(gui != null){
			int slot = e.getSlot();
			Inventory topInventory = gui.getInventory().getTopInventory();
			// Slots of the bottom inventory continue after those of the top inventory
			if(!topInventory.equals(e.getClickedInventory())){
				// With a 3-line menu of 27 slots, slot 0 of the player's own inventory becomes 27.
				slot += topInventory.getSize();
			}
			
			try{
				// True cancels the click so the item stays put; an exception also cancels it.
				boolean cancel = gui.onClick(player, item, slot, e.getClick());
				e.setCancelled(cancel);
			}catch(Exception exception){
				CommandSender console = Bukkit.getConsoleSender();
				console.sendMessage("§cError while calling onClick for gui " + topInventory.getName());
				Utils.writeError(exception);
				e.setCancelled(true);
			}
			
		}
		
	}
	
	@EventHandler
	public void onInventoryClose(InventoryCloseEvent e){
		if(!(e.getPlayer() instanceof Player)){
			return;
		}
		Player player = (Player) e.getPlayer();
		EasyInventorys.get().removeClosedGui(player);
	}
	
}
