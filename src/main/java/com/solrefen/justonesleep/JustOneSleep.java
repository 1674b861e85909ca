/*
 * Plugin entry point: enabling it writes the default config and registers the sleep listener,
 * which later reads the prefix and enabled-world checks from here.
 */
package com.solrefen.justonesleep;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

public class JustOneSleep extends JavaPlugin {

    @Override
    public void onEnable() {
        saveDefaultConfig();
        Bukkit.getPluginManager().registerEvents(new SleepListener(this), this);
        getLogger().info("JustOneSleep enabled by sampleauthor");
    }

    public String prefix() {
        // Converts ampersand colour codes, so "&c" becomes "§c".
        return getConfig().getString("prefix").replace("&", "§");
    }

    public boolean isWorldEnabled(World world) {
        return getConfig().getStringList("enabled-worlds").contains(world.getName());
    }
}
