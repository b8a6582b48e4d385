/*
 * Sends an exception's stack trace to the server console as red chat-formatted messages.
 */
package fr.seltevik.easyinv.utils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Utils {
    public static void writeError(Exception e) {
        CommandSender console = Bukkit.getConsoleSender();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        e.printStackTrace(new PrintStream(os));
        // Each line is sent separately so every line carries its own red color prefix.
        for (String part : os.toString().split("\n")) {
            console.sendMessage("\u00a7c" + part);
        }
    }
}
