/*
 * Checks the config by writing JSON to config/xpgui.json under the working directory, calling the
 * static load and reading the four button fields from getInstance. All tests share that file and
 * that instance, so each assertion relies on the file written just before it. The first test
 * instead runs the client entrypoints through Game.main.
 */
package com.github.mitetra.xpgui.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import host.Game;
import org.junit.jupiter.api.Test;

class XPGuiConfigTest {

    private static final Path FILE = Path.of("config", "xpgui.json");

    /**
     * Creating the config folder first lets the write succeed in a fresh working directory; the
     * result is whatever instance load left behind.
     */
    private static XPGuiConfig loadFrom(String json) throws IOException {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, json);
        XPGuiConfig.load();
        return XPGuiConfig.getInstance();
    }

    private static void assertValues(XPGuiConfig config, int offsetX, int offsetY, int width, int height) {
        assertEquals(offsetX, config.xpButtonOffsetX);
        assertEquals(offsetY, config.xpButtonOffsetY);
        assertEquals(width, config.xpButtonWidth);
        assertEquals(height, config.xpButtonHeight);
    }

    @Test
    void firstStartOfTheGameWritesAndHoldsTheDefaults() throws Exception {
        // With no file present, starting the game must write out the defaults and also hold them.
        Files.deleteIfExists(FILE);
        Game.main(new String[0]);
        assertEquals("""
                {
                  "xpButtonOffsetX": 75,
                  "xpButtonOffsetY": -76,
                  "xpButtonWidth": 20,
                  "xpButtonHeight": 18
                }""", Files.readString(FILE));
        assertValues(XPGuiConfig.getInstance(), 75, -76, 20, 18);
    }

    @Test
    void loadReadsTheFileAndMissingKeysKeepDefaults() throws IOException {
        assertValues(loadFrom("{\"xpButtonOffsetX\": -3, \"xpButtonWidth\": 30}"), -3, -76, 30, 18);
        assertValues(loadFrom(""), 75, -76, 20, 18);
    }

    @Test
    void loadResetsEachOutOfRangeValueOnItsOwn() throws IOException {
        // Each value sits on or just past a bound: offset X 201 and offset Y -201 reset, while 200
        // and -200 stay; width 7 and height 101 reset, while 100 and 8 stay.
        assertValues(loadFrom("{\"xpButtonOffsetX\": 201, \"xpButtonOffsetY\": 200,"
                + " \"xpButtonWidth\": 7, \"xpButtonHeight\": 8}"), 75, 200, 20, 8);
        assertValues(loadFrom("{\"xpButtonOffsetX\": -200, \"xpButtonOffsetY\": -201,"
                + " \"xpButtonWidth\": 100, \"xpButtonHeight\": 101}"), -200, -76, 100, 18);
    }

    @Test
    void malformedFileGivesDefaultsAndStaysOnDisk() throws IOException {
        // A parse failure gives defaults without rewriting the broken file.
        assertValues(loadFrom("{ broken"), 75, -76, 20, 18);
        assertEquals("{ broken", Files.readString(FILE));
    }

    @Test
    void saveWritesValuesThatLoadReadsBack() throws IOException {
        XPGuiConfig config = loadFrom("{}");
        config.xpButtonOffsetY = -5;
        config.xpButtonWidth = 42;
        config.save();
        XPGuiConfig.load();
        assertValues(XPGuiConfig.getInstance(), 75, -5, 42, 18);
    }
}
