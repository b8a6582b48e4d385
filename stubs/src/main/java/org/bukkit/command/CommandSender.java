// Stand-in for the Bukkit server API, not the real server: only what EasyInventorys and bStats call.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);
}
