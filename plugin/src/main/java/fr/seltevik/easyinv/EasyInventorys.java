/*
 * Bootstraps the plugin and tracks which menu each player has open, keyed by player UUID. onEnable
 * stores the singleton, keeps a persistent random id in config.yml, starts a repeating stats
 * report, and registers the listener and the command. openGui, closeGui and removeClosedGui keep
 * the map in step with the inventory the player actually sees. The close listener routes every
 * closed inventory through removeClosedGui. onDisconnect and onDisable close out the entries of
 * players who leave or are still online when the server stops.
 */
package fr.seltevik.easyinv;

import fr.seltevik.easyinv.commands.CommandEasyInventorys;
import fr.seltevik.easyinv.guis.GuiBase;
import org.bstats.bukkit.Metrics;
import fr.seltevik.easyinv.utils.Utils;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class EasyInventorys extends JavaPlugin{
	
	/**
	 * Set at the start of onEnable; the static accessors return null before that.
	 */
	private static EasyInventorys instance;
	
	/**
	 * Concurrent map from player UUID to that player's open menu; while an entry exists, the
	 * player's clicks are routed to that menu.
	 */
	private final ConcurrentMap<UUID, GuiBase> playersGui = new ConcurrentHashMap<>();
	
	@Override
	public void onEnable() {
		try{
			instance = this;
			
			saveDefaultConfig();
			
			// The id is generated only once and written back, so later starts reuse the same
			// value.
			if(!getConfig().isSet("uuid")){
				getConfig().set("uuid", UUID.randomUUID().toString());
				getConfig().save(new File(getDataFolder(), "config.yml"));
			}
			String uuid = getConfig().getString("uuid");
			Stats.onEnable(uuid);
			// 1200 ticks, one minute at the nominal 20 ticks per second, used as both the first
			// delay and the period.
			long time = 20 * 60;
			Bukkit.getScheduler().runTaskTimer(this, Stats::reportData, time, time);
			
			getServer().getPluginManager().registerEvents(new EasyInventorysListeners(), this);
			getCommand("EasyInventorys").setExecutor(new CommandEasyInventorys());
			
			new Metrics(this, 6541);
			
			// Running the plugin's own command as the console prints the info banner at startup.
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "EasyInventorys");
		}catch(Exception exception){
			CommandSender console = Bukkit.getConsoleSender();
			console.sendMessage("§cError while loading plugin " + getName());
			Utils.writeError(exception);
		}
	}
	
	@Override
	public void onDisable(){
		Stats.onDisable();
		for(Player player : Bukkit.getOnlinePlayers()){
			onDisconnect(player);
		}
	}
	
	public void onDisconnect(Player player){
		if(playersGui.containsKey(player.getUniqueId())){
			playersGui.get(player.getUniqueId()).onClose(player);
			playersGui.remove(player.getUniqueId());
		}
	}
	
	/**
	 * closeInventory's close event runs the old menu's onClose. The new menu is registered only
	 * after it opened, so the close event of whatever the player had open does not unregister it.
	 */
	public void openGui(Player player, GuiBase gui){
		if(playersGui.containsKey(player.getUniqueId())){
			player.closeInventory();
			playersGui.remove(player.getUniqueId());
		}
		gui.open(player);
		playersGui.put(player.getUniqueId(), gui);
	}
	
	public void closeGui(Player player){
		if(playersGui.containsKey(player.getUniqueId())){
			player.closeInventory();
			// closeInventory fires the close event, whose handler may already have run onClose and
			// removed the entry, so this check avoids a second onClose.
			if(getPlayerGui(player) != null){
				getPlayerGui(player).onClose(player);
			}
			playersGui.remove(player.getUniqueId());
		}
	}
	
	public void removeClosedGui(Player player){
		if(playersGui.containsKey(player.getUniqueId())){
			GuiBase gui = getPlayerGui(player);
			if(gui != null){
				try{
					gui.onClose(player);
				}catch(Exception exception){
					CommandSender console = Bukkit.getConsoleSender();
					console.sendMessage("§cError while calling onClose for gui " + gui.getInventory().getTopInventory().getName());
					Utils.writeError(exception);
				}
			}
			playersGui.remove(player.getUniqueId());
		}
	}
	
	public GuiBase getPlayerGui(HumanEntity humanEntity){
		return getPlayerGui(humanEntity.getUniqueId());
	}
	
	public GuiBase getPlayerGui(UUID uuid){
		return playersGui.get(uuid);
	}
	
	public static EasyInventorys get(){
		return instance;
	}
	
	public static EasyInventorys getInstance(){
		return instance;
	}
	
}
