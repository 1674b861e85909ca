/*
 * Counts players who enter a bed in enabled worlds and skips the night once enough sleep. Entering
 * a bed adds the player's UUID to a shared set, works out the requirement from config, refreshes a
 * per-world boss bar and broadcasts progress. Leaving the bed or quitting removes the UUID.
 * Reaching the requirement schedules a task that resets time and weather, clears that world's
 * sleepers and hides its bar.
 */
package com.solrefen.justonesleep;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class SleepListener implements Listener {

    private final JustOneSleep plugin;
    /**
     * Holds the UUIDs of players in bed across all worlds; counts are taken per world by matching
     * against that world's players.
     */
    private final Set<UUID> sleeping = new HashSet<>();
    /**
     * One bar per world, created on first update and then reused.
     */
    private final Map<World, BossBar> bars = new HashMap<>();

    public SleepListener(JustOneSleep plugin) {
        this.plugin = plugin;
    }

    private int calculateNeeded(World world) {
        String mode = plugin.getConfig().getString("sleep-settings.mode");
        int online = world.getPlayers().size();
        // PERCENT mode rounds up, so 5 players at 0.3 need ceil(1.5) = 2; any other mode uses the
        // fixed count whatever the population.
        if (mode.equalsIgnoreCase("PERCENT")) {
            double p = plugin.getConfig().getDouble("sleep-settings.percent-needed");
            return (int) Math.ceil(online * p);
        }
        return plugin.getConfig().getInt("sleep-settings.fixed-needed");
    }

    private void updateBar(World world, int current, int needed) {
        if (!plugin.getConfig().getBoolean("bossbar.enabled")) return;
        BossBar bar = bars.computeIfAbsent(world, w ->
                Bukkit.createBossBar("Sleeping", BarColor.GREEN, BarStyle.SOLID));
        String text = plugin.getConfig().getString("bossbar.text")
                .replace("{current}", String.valueOf(current))
                .replace("{needed}", String.valueOf(needed))
                .replace("&", "§");
        bar.setTitle(text);
        // Capped at 1.0 because current can exceed needed, e.g. 3 of 2 would give 1.5.
        bar.setProgress(Math.min(1.0, (double) current / needed));
        // Every current world player is re-added on each update, so newcomers see the bar.
        for (Player p : world.getPlayers()) bar.addPlayer(p);
    }

    @EventHandler
    public void onSleep(PlayerBedEnterEvent e) {
        if (e.getBedEnterResult() != PlayerBedEnterEvent.BedEnterResult.OK) return;
        Player p = e.getPlayer();
        World w = p.getWorld();
        if (!plugin.isWorldEnabled(w)) return;

        sleeping.add(p.getUniqueId());
        int needed = calculateNeeded(w);
        // Counts only sleepers now in this world, so UUIDs from other worlds in the shared set
        // don't raise it.
        int current = (int) w.getPlayers().stream().filter(x -> sleeping.contains(x.getUniqueId())).count();

        updateBar(w, current, needed);

        // The progress message goes to every online player, not just this world.
        Bukkit.broadcastMessage(plugin.prefix() +
                plugin.getConfig().getString("messages.sleep-progress")
                        .replace("{current}", String.valueOf(current))
                        .replace("{needed}", String.valueOf(needed))
                        .replace("{prefix}", plugin.prefix())
                        .replace("&", "§"));

        // The world change and the reset of its sleepers run on a scheduled main-thread task,
        // not inside this event.
        if (current >= needed) {
            Bukkit.getScheduler().runTask(plugin, () -> {
                w.setTime(1000L);
                w.setStorm(false);
                w.setThundering(false);
                // Only this world's sleepers are cleared, so bed entries in other worlds keep
                // counting.
                w.getPlayers().forEach(x -> sleeping.remove(x.getUniqueId()));
                if (bars.containsKey(w)) bars.get(w).removeAll();
                Bukkit.broadcastMessage(plugin.prefix() +
                        plugin.getConfig().getString("messages.skip")
                                .replace("{prefix}", plugin.prefix())
                                .replace("&", "§"));
            });
        }
    }

    @EventHandler
    public void onLeave(PlayerBedLeaveEvent e) {
        // Removal runs even in worlds that are not enabled; removing an absent UUID changes
        // nothing.
        sleeping.remove(e.getPlayer().getUniqueId());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        // Keeps a player who quits while in bed from being counted again after rejoining.
        sleeping.remove(e.getPlayer().getUniqueId());
    }
}
