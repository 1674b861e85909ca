// Stand-in for Bukkit and the Minecraft server, with a console.
package org.bukkit;

import java.util.*;
import org.bukkit.boss.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

    private static Bukkit server;
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Runnable> tasks = new ArrayList<>();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final List<BossBar> bars = new ArrayList<>();

    public static Bukkit getPluginManager() { return server; }
    public static Bukkit getScheduler() { return server; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    /**
     * Tasks run after this command's handlers, not on the next server tick as in Bukkit.
     */
    public void runTask(JavaPlugin plugin, Runnable task) { tasks.add(task); }
    /**
     * Prints only to stdout, unlike Bukkit, which also messages players.
     */
    public static void broadcastMessage(String message) { System.out.println(message); }

    public static BossBar createBossBar(String title, BarColor color, BarStyle style) {
        var bar = new BossBar();
        bar.setTitle(title);
        server.bars.add(bar);
        return bar;
    }

    public static void main(String[] args) throws Exception {
        server = new Bukkit();
        Map<String, String> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        var plugin = (JavaPlugin) Class.forName(yml.get("main")).getConstructor().newInstance();
        plugin.dataFolder = new java.io.File(args.length > 0 ? args[0] : "plugins", yml.get("name"));
        plugin.onEnable();
        var in = new Scanner(System.in);
        while (in.hasNextLine()) server.command(in.nextLine().split(" "));
    }

    private void command(String[] a) throws Exception {
        var p = players.get(a[1]);
        switch (a[0]) {
            case "join" -> {
                var w = worlds.computeIfAbsent(a[2], World::new);
                players.put(a[1], p = new Player(a[1], w, UUID.randomUUID()));
                w.getPlayers().add(p);
            }
            case "sleep" -> call(new PlayerBedEnterEvent(p,
                    PlayerBedEnterEvent.BedEnterResult.valueOf(a.length > 2 ? a[2] : "OK")));
            case "wake" -> call(new PlayerBedLeaveEvent(p));
            case "quit" -> {
                call(new PlayerQuitEvent(p));
                p.getWorld().getPlayers().remove(p);
            }
        }
        worlds.values().forEach(System.out::println);
        bars.forEach(System.out::println);
    }

    private void call(Object event) throws Exception {
        for (var listener : listeners)
            for (var m : listener.getClass().getMethods())
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event))
                    m.invoke(listener, event);
        tasks.forEach(Runnable::run);
        tasks.clear();
    }
}
