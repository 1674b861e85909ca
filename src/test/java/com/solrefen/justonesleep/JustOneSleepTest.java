package com.solrefen.justonesleep;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.Test;

public class JustOneSleepTest {

    private final String dir = "target/" + System.nanoTime();

    private String run(String commands) throws Exception {
        var out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(("join a world\njoin b world\njoin c world\n" + commands).getBytes()));
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Bukkit.main(new String[] {dir});
        return out.toString("UTF-8");
    }

    @Test
    public void percentSkipsTheNightThenCountsAgain() throws Exception {
        String p = "\n§7[§bJustOneSleep§7] §", all = " [a, b, c]";
        assertTrue(run("sleep a\nsleep b\nsleep c\n").contains("bar §eSleeping 1/2 0.5" + all + p + "e2/2 sleeping" + p
                + "aNight skipped\nworld time 1000 storm false thundering false" + all + "\nbar §eSleeping 2/2 1.0" + all + p + "e1/2"));
    }

    @Test
    public void fixedModeWithoutBar() throws Exception {
        var config = Path.of(dir, "JustOneSleep/config.yml");
        run("");
        Files.writeString(config, Files.readString(config).replace("PERCENT", "FIXED").replace("true", "false"));
        var out = run("sleep a\n");
        assertTrue(out.contains("1/1") && !out.contains("bar"));
    }

    @Test
    public void refusedOtherWorldWokenAndQuitDoNotCount() throws Exception {
        var out = run("join d world\njoin e nether\nsleep b\nsleep a NOT_SAFE\nsleep e\nwake b\nsleep c\nquit c\nsleep d\n");
        assertTrue(out.contains("1/2") && !out.contains("2/"));
    }
}
