/*
 * Checks the usage reports the plug-in sends: one on enabling, one on disabling and one every 1200
 * ticks, each with the exact query that expectedReport builds.
 */
package fr.seltevik.easyinv;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.URLEncoder;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

public class StatsTest extends HostTest {

    /**
     * Call only after start, which writes the uuid; the version holds spaces and parentheses, so
     * it is URL-encoded, e.g. a space becomes +.
     */
    private String expectedReport(boolean enabled, int players) throws Exception {
        String uuid = YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "EasyInventorys/config.yml")).getString("uuid");
        return "server=" + uuid + "&enabled=" + enabled + "&players=" + players + "&maxPlayers=" + Bukkit.getMaxPlayers()
                + "&version=" + URLEncoder.encode(Bukkit.getVersion(), "UTF-8") + "&ip=" + IP + "&pluginVersion=0.6";
    }

    @Test
    public void reportsAtStartAndAtStop() throws Exception {
        start();
        assertEquals(1, reports.size());
        assertEquals(expectedReport(true, 0), reports.get(0));

        server.addPlayer("Alex");
        server.disablePlugins();
        assertEquals(2, reports.size());
        assertEquals(expectedReport(false, 1), reports.get(1));
    }

    @Test
    public void reportsEvery1200TicksAndAnErrorAnswerFailsNoStart() throws Exception {
        start();
        // Ticks 1 to 1199 send nothing; the 1200th sends the second report.
        for (int tick = 1; tick < 1200; tick++) {
            server.tick();
        }
        assertEquals(1, reports.size());
        server.tick();
        assertEquals(2, reports.size());
        assertEquals(expectedReport(true, 0), reports.get(1));

        server.disablePlugins();
        status = 500;
        start();
        // Three reports come from start, tick and stop; the start answered with 500 adds none, yet
        // it still prints the banner, counted as the pieces from split minus one.
        assertEquals(3, reports.size());
        assertEquals(2, console().split("This plugin is an API to create menu easily", -1).length - 1);
    }
}
