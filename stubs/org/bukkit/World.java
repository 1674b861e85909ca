// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Player;

public class World {

    private final String name;
    private final List<Player> players = new ArrayList<>();
    private long time = 18000;
    private boolean storm = true, thundering = true;

    public World(String name) { this.name = name; }
    public String getName() { return name; }
    /**
     * Live list here; Bukkit returns a copy.
     */
    public List<Player> getPlayers() { return players; }
    public void setTime(long time) { this.time = time; }
    public void setStorm(boolean storm) { this.storm = storm; }
    public void setThundering(boolean thundering) { this.thundering = thundering; }

    @Override
    public String toString() { return name + " time " + time + " storm " + storm + " thundering " + thundering + " " + players; }
}
