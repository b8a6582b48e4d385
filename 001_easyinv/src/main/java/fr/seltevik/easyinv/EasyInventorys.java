package fr.seltevik.easyinv;

import fr.seltevik.easyinv.abstractClasses.GuiBase;
import fr.seltevik.easyinv.commands.CommandEasyInventorys;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class EasyInventorys extends JavaPlugin {

    private static EasyInventorys instance;

    private final ConcurrentMap<UUID, GuiBase> playersGui = new ConcurrentHashMap<>();

    /**
     * Sets up the shared instance, the stats id and reporting, the listener and the command. Any
     * exception is reduced to one console line and stops the remaining steps.
     */
    public void onEnable() {
        try {
            // Set first so that code run later in this method can reach the plugin through get()
            // or getInstance().
            instance = this;

            saveDefaultConfig();

            // The id is made once and saved to config.yml, so the same server reports under the
            // same id after restarts.
            if (!getConfig().isSet("uuid")) {
                getConfig().set("uuid", UUID.randomUUID().toString());
                getConfig().save(new File(getDataFolder(), "config.yml"));
            }
            String uuid = getConfig().getString("uuid");
            Stats.onEnable(uuid);
            // Scheduler delays are counted in ticks. At the normal 20 ticks per second, 20 * 60 =
            // 1200 ticks is one minute, used for both the first delay and the period.
            long time = 20 * 60;
            // This runs on the main thread, so each report's blocking HTTP calls take place on the
            // server thread.
            Bukkit.getScheduler().runTaskTimer(this, Stats::reportData, time, time);

            getServer().getPluginManager().registerEvents(new EasyInventorysListeners(), this);
            getCommand("EasyInventorys").setExecutor(new CommandEasyInventorys());
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "EasyInventorys");
        } catch (Exception e) {
            Bukkit.getConsoleSender().sendMessage("Cant load EasyInventorys.");
        }
    }

    public void onDisable() {
        Stats.onDisable();
        // Runs each player's onClose while this plugin is still loaded.
        Bukkit.getOnlinePlayers().forEach(this::onDisconnect);
    }

    public void onDisconnect(Player player) {
        // Only a player with a registered GUI gets onClose called, and the entry is removed after
        // it.
        if (playersGui.containsKey(player.getUniqueId())) {
            playersGui.get(player.getUniqueId()).onClose(player);
            playersGui.remove(player.getUniqueId());
        }
    }

    /**
     * A player holds at most one GUI. Any earlier one has its inventory closed and is dropped
     * without onClose before the new one is stored.
     */
    public void openGui(Player player, GuiBase gui) {
        if (playersGui.containsKey(player.getUniqueId())) {
            player.closeInventory();
            playersGui.remove(player.getUniqueId());
        }
        playersGui.put(player.getUniqueId(), gui);
    }

    /**
     * The order is: close the client view, then run onClose, then forget the GUI.
     */
    public void closeGui(Player player) {
        if (playersGui.containsKey(player.getUniqueId())) {
            player.closeInventory();
            if (getPlayerGui(player) != null) {
                getPlayerGui(player).onClose(player);
            }
            playersGui.remove(player.getUniqueId());
        }
    }

    /**
     * Same as closeGui but leaves the view alone, for an inventory the player has already closed.
     */
    public void removeClosedGui(Player player) {
        if (playersGui.containsKey(player.getUniqueId())) {
            if (getPlayerGui(player) != null) {
                getPlayerGui(player).onClose(player);
            }
            playersGui.remove(player.getUniqueId());
        }
    }

    public GuiBase getPlayerGui(HumanEntity humanEntity) {
        return getPlayerGui(humanEntity.getUniqueId());
    }

    public GuiBase getPlayerGui(UUID uuid) {
        // Returns null when the player has no registered GUI.
        return playersGui.containsKey(uuid) ? playersGui.get(uuid) : null;
    }

    public static EasyInventorys get() {
        return instance;
    }

    public static EasyInventorys getInstance() {
        return instance;
    }
}
