package com.solrefen.justonesleep;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.Test;

public class JustOneSleepTest {

    /**
     * A fresh folder per test keeps config edits from leaking between tests.
     */
    private final String dir = "target/" + System.nanoTime();

    private String run(String commands) throws Exception {
        var out = new ByteArrayOutputStream();
        // Players a, b and c join world first in every run.
        System.setIn(new ByteArrayInputStream(("join a world\njoin b world\njoin c world\n" + commands).getBytes()));
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Bukkit.main(new String[] {dir});
        return out.toString("UTF-8");
    }

    @Test
    public void percentSkipsTheNightThenCountsAgain() throws Exception {
        String p = "\n§7[§bJustOneSleep§7] §";
        // b makes 2/2, skipping the night and emptying the bar; c then starts again at 1/2.
        assertTrue(run("sleep a\nsleep b\nsleep c\n").contains("bar §eSleeping 1/2 0.5 [a, b, c]" + p + "e2/2 sleeping" + p
                + "aNight skipped\nworld time 1000 storm false thundering false [a, b, c]\nbar §eSleeping 2/2 1.0 []" + p + "e1/2"));
    }

    @Test
    public void fixedModePerWorldWithoutBar() throws Exception {
        var config = Path.of(dir, "JustOneSleep/config.yml");
        run("");
        Files.writeString(config, Files.readString(config).replace("PERCENT", "FIXED").replace("true", "false")
                .replace(": 1", ": 2").replace("- world", "- world\n  - nether"));
        var out = run("join e nether\nsleep e\nsleep a\n");
        // Three parts means 1/2 appears exactly twice: e and a count apart.
        assertTrue(out.split("1/2").length == 3 && !out.contains("bar"));
    }

    @Test
    public void refusedOtherWorldWokenAndQuitDoNotCount() throws Exception {
        var out = run("join d world\njoin e nether\nsleep b\nsleep a NOT_SAFE\nsleep e\nwake b\nsleep c\nquit c\nsleep d\n");
        assertTrue(out.contains("1/2") && !out.contains("skipped"));
    }
}
