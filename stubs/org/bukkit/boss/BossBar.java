// Stand-in for Bukkit's BossBar.
package org.bukkit.boss;

import java.util.*;
import org.bukkit.entity.Player;

public class BossBar {

    private final Set<Player> players = new LinkedHashSet<>();
    private String title;
    private double progress;

    public void setTitle(String title) { this.title = title; }
    /**
     * Unchecked; Bukkit throws outside 0–1.
     */
    public void setProgress(double progress) { this.progress = progress; }
    public void addPlayer(Player player) { players.add(player); }
    public void removeAll() { players.clear(); }

    @Override
    public String toString() { return "bar " + title + " " + progress + " " + players; }
}
