// Stand-in for the Bukkit server API, not the real server: only what EasyInventorys and bStats call.
package org.bukkit.plugin;

import java.util.logging.Logger;

public interface Plugin {

    PluginDescriptionFile getDescription();

    Logger getLogger();
}
