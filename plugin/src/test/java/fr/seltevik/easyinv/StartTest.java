/*
 * Checks start-up: the banner on the console, a bStats config and a uuid in the plug-in's config
 * that survives a restart in the same folder. It also checks that the easyinventorys command sends
 * the banner to the player who runs it.
 */
package fr.seltevik.easyinv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.Test;

public class StartTest extends HostTest {

    @Test
    public void startPrintsTheBannerAndKeepsTheServerIdAcrossRestarts() throws Exception {
        start();
        assertTrue(console().contains("§aEasyInventorys§7v0.6"));
        assertTrue(console().contains("§aThis plugin is an API to create menu easily"));
        assertTrue(new File(folder.getRoot(), "bStats/config.yml").exists());
        File config = new File(folder.getRoot(), "EasyInventorys/config.yml");
        String uuid = YamlConfiguration.loadConfiguration(config).getString("uuid");
        // Throws, failing the test, unless the stored value is a valid UUID.
        UUID.fromString(uuid);

        server.disablePlugins();
        start();
        assertEquals(uuid, YamlConfiguration.loadConfiguration(config).getString("uuid"));
    }

    @Test
    public void commandSendsTheBannerToThePlayer() throws Exception {
        start();
        Player player = server.addPlayer("Alex");
        Bukkit.dispatchCommand(player, "easyinventorys");
        // What the player is sent is expected on the console after the player's name.
        assertTrue(console().contains("Alex: §aEasyInventorys§7v0.6"));
        assertTrue(console().contains("Alex: §aThis plugin is an API to create menu easily"));
    }
}
