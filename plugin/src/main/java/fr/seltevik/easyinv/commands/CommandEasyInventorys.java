/*
 * Answers the plugin's command with a fixed banner of name, version, author and description, sent
 * to whoever ran it; the plugin also runs it from the console once at enable.
 */
package fr.seltevik.easyinv.commands;

import fr.seltevik.easyinv.EasyInventorys;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandEasyInventorys implements CommandExecutor{
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		EasyInventorys plugin = EasyInventorys.get();
		sender.sendMessage("§7§m------------------------");
		sender.sendMessage("§a" + plugin.getName() + "§7v" + plugin.getDescription().getVersion() + " §6by §bExampleAuthor");
		sender.sendMessage("§aThis plugin is an API to create menu easily");
		sender.sendMessage("§bThanks you for using this plugin");
		sender.sendMessage("§4See example here:§c https://github.com/ExampleAuthor/EasyInventorys/");
		sender.sendMessage("§7§m------------------------");
		// Returning false also makes Bukkit send the command's usage text, if one is defined.
		return false;
	}
	
}
