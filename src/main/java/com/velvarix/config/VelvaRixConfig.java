/*
 * Keeps the caret settings in public static fields that the settings screen, the commands and the
 * startup code all read and write directly. It persists them as pretty-printed JSON in
 * VelvaRix.json in the loader's config directory. The static fields are copied into a plain
 * ConfigData object for saving and copied back from one when loading. A 16 by 16 grid of booleans,
 * indexed [y][x], holds the hand-drawn caret. Missing, empty or unreadable files are replaced with
 * the defaults.
 */
package com.velvarix.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class VelvaRixConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_FILE =
            FabricLoader.getInstance().getConfigDir().resolve("VelvaRix.json");

    /**
     * The grid side length; load accepts a saved grid only if it has exactly these dimensions.
     */
    public static final int GRID_SIZE = 16;

    public static boolean ENABLED = true;
    public static boolean LINE_CARET = false;
    public static boolean SMOOTH_CARET = true;
    public static boolean BLINKING = true;

    /**
     * Stored as ARGB; the default is the same accent colour the settings screen uses.
     */
    public static int CARET_COLOR = 0xFF9B9EFF;

    /**
     * Row-major: the first index is y and the second is x, as getPixel and setPixel show.
     */
    public static boolean[][] PIXELS = new boolean[GRID_SIZE][GRID_SIZE];

    private VelvaRixConfig() {
    }

    /**
     * If the directory cannot be created, load returns early and the static defaults above stay in
     * place.
     */
    public static void load() {
        try {
            Files.createDirectories(CONFIG_FILE.getParent());
        } catch (IOException e) {
            System.err.println("[VelvaRix] Failed to create config directory.");
            e.printStackTrace();
            return;
        }

        // On first run, the defaults are written out so a file exists for later loads.
        if (!Files.exists(CONFIG_FILE)) {
            resetDefaults();
            save();
            return;
        }

        try (Reader reader = Files.newBufferedReader(CONFIG_FILE)) {
            // Gson returns null for an empty file, which is handled below like a missing file.
            ConfigData data = GSON.fromJson(reader, ConfigData.class);

            if (data == null) {
                resetDefaults();
                save();
                return;
            }

            // Scalars are copied without checks; only the pixel grid is validated.
            ENABLED = data.enabled;
            LINE_CARET = data.lineCaret;
            SMOOTH_CARET = data.smoothCaret;
            BLINKING = data.blinking;
            CARET_COLOR = data.caretColor;

            // A grid with the wrong size or null rows would make getPixel or copyPixels index out
            // of range, so only the grid is reset and the other settings are kept.
            if (isValidPixelArray(data.pixels)) {
                PIXELS = data.pixels;
            } else {
                resetPixels();
            }
        } catch (Exception e) {
            System.err.println("[VelvaRix] Failed to load VelvaRix.json.");
            e.printStackTrace();
            resetDefaults();
            save();
        }
    }

    /**
     * Writes the whole current state at once; a failure is printed and the in-memory values stay
     * as they are.
     */
    public static void save() {
        try {
            Files.createDirectories(CONFIG_FILE.getParent());

            ConfigData data = new ConfigData();
            data.enabled = ENABLED;
            data.lineCaret = LINE_CARET;
            data.smoothCaret = SMOOTH_CARET;
            data.blinking = BLINKING;
            data.caretColor = CARET_COLOR;
            // The grid is copied row by row, so the saved object does not share row arrays with
            // PIXELS.
            data.pixels = copyPixels();

            try (Writer writer = Files.newBufferedWriter(CONFIG_FILE)) {
                GSON.toJson(data, writer);
            }
        } catch (IOException e) {
            System.err.println("[VelvaRix] Failed to save VelvaRix.json.");
            e.printStackTrace();
        }
    }

    public static int getCaretColor() {
        return CARET_COLOR;
    }

    public static void setCaretColor(int color) {
        // The alpha byte is always forced opaque: 0x00123456 becomes 0xFF123456.
        CARET_COLOR = 0xFF000000 | (color & 0x00FFFFFF);
        save();
    }

    public static String getCaretColorHex() {
        // Drops the alpha byte, so 0xFF9B9EFF gives "#9B9EFF".
        return String.format("#%06X", CARET_COLOR & 0x00FFFFFF);
    }

    /**
     * Accepts exactly six hex digits after trimming, with an optional leading '#'; " #9b9eff " is
     * stored as 0xFF9B9EFF. Returns false for null, any other length, or non-hex text.
     */
    public static boolean setCaretColorHex(String hex) {
        if (hex == null) {
            return false;
        }

        hex = hex.trim();

        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }

        if (hex.length() != 6) {
            return false;
        }

        try {
            int rgb = Integer.parseInt(hex, 16);
            setCaretColor(0xFF000000 | rgb);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean getPixel(int x, int y) {
        if (x < 0 || x >= GRID_SIZE || y < 0 || y >= GRID_SIZE) {
            return false;
        }

        // Out-of-range coordinates read as false rather than throwing.
        return PIXELS[y][x];
    }

    public static void setPixel(int x, int y, boolean value) {
        if (x < 0 || x >= GRID_SIZE || y < 0 || y >= GRID_SIZE) {
            return;
        }

        // Out-of-range writes are ignored silently. This only changes memory; a caller must save
        // to persist it.
        PIXELS[y][x] = value;
    }

    public static void clearPixels() {
        for (int y = 0; y < GRID_SIZE; y++) {
            for (int x = 0; x < GRID_SIZE; x++) {
                PIXELS[y][x] = false;
            }
        }
    }

    public static void resetPixels() {
        clearPixels();

        // The default shape is a vertical line in column 7, rows 1 to 14, which is 14 pixels with
        // the top and bottom rows left empty.
        for (int y = 1; y < GRID_SIZE - 1; y++) {
            PIXELS[y][7] = true;
        }
    }

    public static void resetDefaults() {
        ENABLED = true;
        LINE_CARET = false;
        SMOOTH_CARET = true;
        BLINKING = true;
        CARET_COLOR = 0xFF9B9EFF;
        resetPixels();
    }

    /**
     * Checks that there are exactly GRID_SIZE rows, each non-null and exactly GRID_SIZE long; a
     * ragged or short array fails.
     */
    private static boolean isValidPixelArray(boolean[][] pixels) {
        if (pixels == null || pixels.length != GRID_SIZE) {
            return false;
        }

        for (int y = 0; y < GRID_SIZE; y++) {
            if (pixels[y] == null || pixels[y].length != GRID_SIZE) {
                return false;
            }
        }

        return true;
    }

    private static boolean[][] copyPixels() {
        boolean[][] copy = new boolean[GRID_SIZE][GRID_SIZE];

        for (int y = 0; y < GRID_SIZE; y++) {
            System.arraycopy(PIXELS[y], 0, copy[y], 0, GRID_SIZE);
        }

        return copy;
    }

    /**
     * The JSON mirror of the static fields; its field names become the keys in VelvaRix.json, and
     * its initial values match resetDefaults apart from the blank pixel grid.
     */
    private static class ConfigData {
        boolean enabled = true;
        boolean lineCaret = false;
        boolean smoothCaret = true;
        boolean blinking = true;
        int caretColor = 0xFF9B9EFF;
        boolean[][] pixels = new boolean[GRID_SIZE][GRID_SIZE];
    }
}
