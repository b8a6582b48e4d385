// Stand-in for the Bukkit server API, not the real server: only what EasyInventorys and bStats call.
package org.bukkit;

public enum Material {
    /**
     * Only three materials.
     */
    STONE, PAPER, ARROW
}
