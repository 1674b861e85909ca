// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import com.typesafe.config.*;
import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

    public File dataFolder;
    private Config config;

    public void onEnable() {}
    public Logger getLogger() { return Logger.getGlobal(); }

    public void saveDefaultConfig() {
        var file = new File(dataFolder, "config.yml");
        dataFolder.mkdirs();
        try (var in = getClass().getResourceAsStream("/config.yml")) {
            if (!file.exists()) Files.copy(in, file.toPath());
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    /**
     * Typesafe Config, unlike Bukkit's FileConfiguration; read once.
     */
    public Config getConfig() {
        if (config == null) try (var in = new FileInputStream(new File(dataFolder, "config.yml"))) {
            config = ConfigFactory.parseMap(new Yaml().load(in));
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return config;
    }
}
