/*
 * Drives the settings screen with mouse events at fixed window coordinates, then checks both
 * VelvaRixConfig and the saved file. Before each test the defaults are restored and saved, and a
 * new screen is opened with no parent, so no test sees another's changes.
 */
package com.velvarix.config.GUI;

import static org.junit.jupiter.api.Assertions.*;

import com.velvarix.ExampleHost;
import com.velvarix.config.VelvaRixConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The window is 960 x 540, so the panel's top left corner is at (300, 50) and the pixel editor's at (440, 350). */
class VelvaRixConfigGuiTest {

    private Screen screen;

    @BeforeEach
    void open() {
        VelvaRixConfig.resetDefaults();
        VelvaRixConfig.save();
        Minecraft.getInstance().setScreenAndShow(new VelvaRixConfigGui(null));
        screen = Minecraft.getInstance().screen;
    }

    private static MouseButtonEvent at(double x, double y, int button) {
        return new MouseButtonEvent(x, y, new MouseButtonInfo(button));
    }

    /**
     * Cells are 5 pixels square from the editor's corner, and the extra 2 lands inside the cell;
     * for example, cell (7, 1) is clicked at (477, 357).
     */
    private static MouseButtonEvent atCell(int cellX, int cellY, int button) {
        return at(442 + 5 * cellX, 352 + 5 * cellY, button);
    }

    @Test
    void aLeftClickOnEachToggleFlipsItAndSaves() throws Exception {
        String[] settings = {"enabled", "lineCaret", "smoothCaret", "blinking"};
        boolean[] defaults = {true, false, true, true};
        for (int row = 0; row < settings.length; row++) {
            // The toggles sit at x 330, one every 50 pixels from y 120, so the last one is clicked
            // at y 270.
            screen.mouseClicked(at(330, 120 + 50 * row, 0), false);
            // The file is read after each click, so each toggle must save at once.
            assertEquals(!defaults[row], ExampleHost.savedSettings().get(settings[row]).getAsBoolean(), settings[row]);
        }
    }

    @Test
    void thePixelEditorPaintsErasesAndDrags() {
        screen.mouseClicked(atCell(0, 0, 0), false);
        assertTrue(VelvaRixConfig.getPixel(0, 0));
        screen.mouseReleased(atCell(0, 0, 0));

        // Button 1, the right button, erases; cell (7, 1) is lit in the default bar.
        screen.mouseClicked(atCell(7, 1, 1), false);
        assertFalse(VelvaRixConfig.getPixel(7, 1));
        screen.mouseReleased(atCell(7, 1, 1));

        screen.mouseClicked(atCell(2, 5, 0), false);
        screen.mouseDragged(atCell(3, 5, 0), 5, 0);
        screen.mouseDragged(atCell(4, 6, 0), 5, 5);
        screen.mouseReleased(atCell(4, 6, 0));
        // A drag after the release must not paint, so (5, 6) stays off.
        screen.mouseDragged(atCell(5, 6, 0), 5, 0);
        assertTrue(VelvaRixConfig.getPixel(2, 5) && VelvaRixConfig.getPixel(3, 5) && VelvaRixConfig.getPixel(4, 6));
        assertFalse(VelvaRixConfig.getPixel(5, 6));
    }

    @Test
    void clearEmptiesThePatternAndSaves() throws Exception {
        // This point lies below the grid, whose 16 cells of 5 pixels end at y 430.
        screen.mouseClicked(at(515, 447, 0), false);
        for (int y = 0; y < VelvaRixConfig.GRID_SIZE; y++) {
            for (int x = 0; x < VelvaRixConfig.GRID_SIZE; x++) {
                assertFalse(VelvaRixConfig.getPixel(x, y));
            }
        }
        assertFalse(ExampleHost.savedSettings().getAsJsonArray("pixels").toString().contains("true"));
    }

    @Test
    void theColourFieldSetsAndSavesAValidHexOnly() throws Exception {
        VelvaRixColorPicker field = (VelvaRixColorPicker) screen.children().stream()
                .filter(VelvaRixColorPicker.class::isInstance).findFirst().orElseThrow();
        // The default colour 0xFF9B9EFF is shown without its alpha byte.
        assertEquals("#9B9EFF", field.getValue());

        field.setValue("#FF0000");
        assertEquals(0xFFFF0000, VelvaRixConfig.CARET_COLOR);
        assertEquals(0xFFFF0000, ExampleHost.savedSettings().get("caretColor").getAsInt());

        // Four digits are refused, so both the colour in memory and the saved one stay red.
        field.setValue("#FF00");
        assertEquals(0xFFFF0000, VelvaRixConfig.CARET_COLOR);
        assertEquals(0xFFFF0000, ExampleHost.savedSettings().get("caretColor").getAsInt());
    }
}
