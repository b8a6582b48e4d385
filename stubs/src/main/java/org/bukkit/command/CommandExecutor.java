// Stand-in for the Bukkit server API, not the real server: only what EasyInventorys and bStats call.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
