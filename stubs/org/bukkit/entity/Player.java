// Stand-in for Bukkit's Player.
package org.bukkit.entity;

public record Player(String name, org.bukkit.World getWorld, java.util.UUID getUniqueId) {

    @Override
    public String toString() { return name; }
}
