// Stand-in for the Bukkit server API, not the real server: only what EasyInventorys and bStats call.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, RIGHT
}
