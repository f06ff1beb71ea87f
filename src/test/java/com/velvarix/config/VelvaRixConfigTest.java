/*
 * Tests how VelvaRixConfig saves, loads and validates its values, using the settings file that
 * ExampleHost names. Each test starts from the defaults written to that file.
 */
package com.velvarix.config;

import static org.junit.jupiter.api.Assertions.*;

import com.velvarix.ExampleHost;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class VelvaRixConfigTest {

    @BeforeEach
    void defaults() {
        VelvaRixConfig.resetDefaults();
        VelvaRixConfig.save();
    }

    @Test
    void aSavedFileIsReadBack() {
        VelvaRixConfig.ENABLED = false;
        VelvaRixConfig.LINE_CARET = true;
        VelvaRixConfig.SMOOTH_CARET = false;
        VelvaRixConfig.BLINKING = false;
        VelvaRixConfig.CARET_COLOR = 0xFF123456;
        VelvaRixConfig.setPixel(3, 4, true);
        // Every setting is moved away from its default, so the reload below can only pass by
        // reading the values back.
        VelvaRixConfig.save();

        VelvaRixConfig.resetDefaults();
        VelvaRixConfig.load();
        assertFalse(VelvaRixConfig.ENABLED);
        assertTrue(VelvaRixConfig.LINE_CARET);
        assertFalse(VelvaRixConfig.SMOOTH_CARET);
        assertFalse(VelvaRixConfig.BLINKING);
        assertEquals(0xFF123456, VelvaRixConfig.CARET_COLOR);
        assertTrue(VelvaRixConfig.getPixel(3, 4));
        // Cell (4, 3) stays off, so x and y are not swapped on the way through the file.
        assertFalse(VelvaRixConfig.getPixel(4, 3));
    }

    @Test
    void aGridThatIsNot16By16KeepsTheSettingsAndResetsThePattern() throws Exception {
        Files.writeString(ExampleHost.CONFIG, "{\"enabled\": false, \"pixels\": [[true]]}");
        // The pattern is cleared first, so a lit (7, 1) after loading shows it was reset to the
        // default bar rather than left as it was.
        VelvaRixConfig.clearPixels();
        VelvaRixConfig.load();
        assertFalse(VelvaRixConfig.ENABLED);
        assertFalse(VelvaRixConfig.getPixel(0, 0));
        assertTrue(VelvaRixConfig.getPixel(7, 1));
    }

    @Test
    void aFileThatIsNotJsonFallsBackToTheDefaultsAndIsRewritten() throws Exception {
        Files.writeString(ExampleHost.CONFIG, "not json {");
        VelvaRixConfig.LINE_CARET = true;
        VelvaRixConfig.load();
        assertFalse(VelvaRixConfig.LINE_CARET);
        // The rewritten file holds the default false.
        assertTrue(Files.readString(ExampleHost.CONFIG).contains("\"lineCaret\": false"));
    }

    @Test
    void hexColourTakesSixDigitsWithOrWithoutHash() {
        assertTrue(VelvaRixConfig.setCaretColorHex("#12ab34"));
        assertEquals(0xFF12AB34, VelvaRixConfig.CARET_COLOR);
        // The colour is zeroed so the unhashed call has to set it itself.
        VelvaRixConfig.CARET_COLOR = 0;
        assertTrue(VelvaRixConfig.setCaretColorHex("12AB34"));
        assertEquals("#12AB34", VelvaRixConfig.getCaretColorHex());

        // Five digits, letters that are not hex, and null are each refused.
        for (String refused : new String[] {"#12345", "zzzzzz", null}) {
            assertFalse(VelvaRixConfig.setCaretColorHex(refused));
        }
        assertEquals(0xFF12AB34, VelvaRixConfig.CARET_COLOR);
    }

    @Test
    void cellsOutsideTheGridAreIgnored() {
        VelvaRixConfig.setPixel(16, 0, true);
        VelvaRixConfig.setPixel(0, -1, true);
        assertFalse(VelvaRixConfig.getPixel(16, 0));
        assertFalse(VelvaRixConfig.getPixel(0, -1));
        // Out-of-range cells are dropped rather than landing on (0, 0).
        assertFalse(VelvaRixConfig.getPixel(0, 0));
    }
}
