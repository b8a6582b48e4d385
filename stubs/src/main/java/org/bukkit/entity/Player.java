// Stand-in for the Bukkit server API, not the real server: only what EasyInventorys and bStats call.
package org.bukkit.entity;

public class Player extends HumanEntity {

    public Player(String name) {
        super(name);
    }
}
