package fr.seltevik.easyinv.commands;

import fr.seltevik.easyinv.EasyInventorys;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Sends plugin info to any sender, whatever the arguments.
 */
public class CommandEasyInventorys implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		// The § codes are Minecraft formatting; §7§m draws a gray strikethrough line.
		sender.sendMessage("§7§m------------------------");
		sender.sendMessage("§a" + EasyInventorys.get().getName() + "§7v" + "0.6" + " §6by §bExampleDev");
		sender.sendMessage("§aThis plugin is an API to create menu easily");
		sender.sendMessage("§bThanks you for using this plugin");
		sender.sendMessage("§4See example here:§c https://exampledev.example/EasyInventorys/");
		sender.sendMessage("§7§m------------------------");
		// Returning false makes Bukkit also send the command's usage message, if one is defined,
		// after this info block.
		return false;
	}
	
}
