/*
 * Sends server status to a remote stats endpoint as an HTTP GET query string. onEnable stores the
 * server id and marks the server enabled, while onDisable clears the flag. Each then calls
 * reportData, which reads both static fields, live player counts, the server version and a public
 * address fetched first from a second endpoint.
 */
package fr.seltevik.easyinv;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.bukkit.Bukkit;

public class Stats {

    public static final String version = "0.6";
    private static String uuid;
    private static boolean serverEnabled;

    public static void onEnable(String uuid) {
        Stats.uuid = uuid;
        Stats.serverEnabled = true;
        reportData();
    }

    public static void onDisable() {
        Stats.serverEnabled = false;
        reportData();
    }

    public static void reportData() {
        try {
            // The address lookup runs before the report request; if either call throws, nothing is
            // reported and the stack trace is printed instead.
            getPage("http://stats.example/api/report.php?server=" + uuid + "&" +
                    "enabled=" + serverEnabled + "&" +
                    "players=" + Bukkit.getOnlinePlayers().size() + "&" +
                    "maxPlayers=" + Bukkit.getMaxPlayers() + "&" +
                    "version=" + encode(Bukkit.getVersion()) + "&" +
                    "ip=" + getPage("http://checkip.amazonaws.com/") + "&" +
                    "pluginVersion=" + version);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String encode(String string) throws UnsupportedEncodingException {
        return URLEncoder.encode(string, "UTF-8");
    }


    private static String getPage(String url) throws IOException {
        StringBuilder lines = new StringBuilder();
        URLConnection connection = new URL(url).openConnection();
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(
                        connection.getInputStream()))) {
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                lines.append("\n" + inputLine);
            }
        }
        // Only the leading newline is removed, so lines "a","b" give "a\nb" and an empty response
        // gives "".
        return lines.toString().replaceFirst("\n", "");
    }

}
