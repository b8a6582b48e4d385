// Stand-in for the Bukkit server API, not the real server: only what EasyInventorys and bStats call.
package org.bukkit.command;

public final class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * An executor that returns false makes the command's usage from plugin.yml, if any, be sent.
     */
    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        // This stub checks neither that the plug-in is enabled nor permissions, unlike Bukkit.
        boolean success = executor != null && executor.onCommand(sender, this, label, args);
        if (!success && usage != null) {
            for (String line : usage.replace("<command>", label).split("\n")) {
                sender.sendMessage(line);
            }
        }
        return success;
    }
}
