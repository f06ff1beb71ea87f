/*
 * Calls SmoothCaretMixin's drawing and blink handlers through ExampleHost.redirect on a blank 64
 * by 64 image, then checks which pixels hold the configured colour exactly. Each test resets the
 * settings to their defaults with the colour set to green. The helpers draw into a fresh image on
 * every call, so nothing carries over from an earlier draw.
 */
package com.velvarix.mixin;

import static org.junit.jupiter.api.Assertions.*;

import com.velvarix.ExampleHost;
import com.velvarix.config.VelvaRixConfig;

import java.awt.image.BufferedImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Draws through the redirect handlers as the woven EditBox would: the cursor at x, y with a line height of 9. */
class SmoothCaretMixinTest {

    private static final int COLOR = 0xFF00FF00;

    private final SmoothCaretMixin mixin = new SmoothCaretMixin() {};
    private BufferedImage image;

    @BeforeEach
    void defaults() {
        VelvaRixConfig.resetDefaults();
        VelvaRixConfig.CARET_COLOR = COLOR;
    }

    private void insertCursor(int x, int y) throws Exception {
        image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        ExampleHost.redirect(mixin, "customInsertCursor", new GuiGraphicsExtractor(image), x, y, 0xFFFFFFFF, 9);
    }

    private void appendCursor(int x, int y) throws Exception {
        image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        ExampleHost.redirect(mixin, "customAppendCursor", new GuiGraphicsExtractor(image), Minecraft.getInstance().font, x, y, 0xFFFFFFFF, true);
    }

    private boolean lit(int x, int y) {
        return image.getRGB(x, y) == COLOR;
    }

    /**
     * Returns the leftmost pixel in row y that holds the colour, or -1 when the row has none; this
     * is used to find where a line caret was drawn.
     */
    private int litColumn(int y) {
        for (int x = 0; x < image.getWidth(); x++) {
            if (lit(x, y)) {
                return x;
            }
        }
        return -1;
    }

    @Test
    void thePatternIsDrawnCentredOnTheCaret() throws Exception {
        insertCursor(32, 20);
        // 16 x 16 cells from (32 - 8, 20 + (9 - 16) / 2): column 7, rows 1 to 14.
        assertTrue(lit(31, 18) && lit(31, 31));
        // The rows above and below the bar (y 17 and 32) and the columns beside it stay empty.
        assertFalse(lit(31, 17) || lit(31, 32) || lit(32, 20) || lit(30, 20));

        appendCursor(32, 20);
        assertTrue(lit(31, 18) && lit(31, 31));
        assertFalse(lit(31, 17) || lit(31, 32));
    }

    @Test
    void lineCaretAndAnEmptyPatternDrawALine() throws Exception {
        VelvaRixConfig.LINE_CARET = true;
        insertCursor(32, 20);
        // The insert line covers y 19 to 28: ten pixels, starting one above the given y.
        assertTrue(lit(32, 19) && lit(32, 28));
        assertFalse(lit(32, 18) || lit(32, 29) || lit(31, 20) || lit(33, 20));
        appendCursor(32, 20);
        // The append cursor reaches one row lower, to y 29.
        assertTrue(lit(32, 19) && lit(32, 29));
        assertFalse(lit(32, 30) || lit(31, 20) || lit(33, 20));

        VelvaRixConfig.LINE_CARET = false;
        VelvaRixConfig.clearPixels();
        insertCursor(32, 20);
        // With the line caret off and no cells lit, a line is drawn from y 20 to 28.
        assertTrue(lit(32, 20) && lit(32, 28));
        assertFalse(lit(32, 29) || lit(31, 20) || lit(33, 20));
    }

    @Test
    void disabledDrawsThePlainCursor() throws Exception {
        VelvaRixConfig.ENABLED = false;
        insertCursor(32, 20);
        // The plain cursor covers y 19 to 28, with none of the pattern at (31, 18).
        assertTrue(lit(32, 19) && lit(32, 28));
        assertFalse(lit(31, 18));
    }

    @Test
    void blinkingOffKeepsTheCursorShown() throws Exception {
        // 300 is where the plain cursor blinks off.
        assertEquals(false, ExampleHost.redirect(mixin, "customCursorVisible", 300L));
        VelvaRixConfig.BLINKING = false;
        assertEquals(true, ExampleHost.redirect(mixin, "customCursorVisible", 300L));
        VelvaRixConfig.ENABLED = false;
        // Disabling the mod brings back the plain blink, even with blinking off.
        assertEquals(false, ExampleHost.redirect(mixin, "customCursorVisible", 300L));
    }

    @Test
    void smoothCaretGlidesPartOfTheWayAndJumpsWhenOff() throws Exception {
        VelvaRixConfig.LINE_CARET = true;
        insertCursor(10, 20);
        assertEquals(10, litColumn(20));
        // Time passes between draws, so the next draw finds the caret partway from 10 to 40.
        Thread.sleep(20);
        insertCursor(40, 20);
        int glided = litColumn(20);
        assertTrue(glided > 10 && glided < 40, "at " + glided);

        VelvaRixConfig.SMOOTH_CARET = false;
        insertCursor(10, 20);
        // With smooth caret off, the caret jumps straight from 40 back to 10.
        assertEquals(10, litColumn(20));
    }
}
