// Stand-in for Minecraft: the plain text cursor, a line inside the text or "_" after it, blinking every 300 ms.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class TextCursorUtils {

    public static void extractInsertCursor(GuiGraphicsExtractor graphics, int x, int y, int color, int lineHeight) {
        graphics.fill(x, y - 1, x + 1, y + lineHeight, color);
    }

    public static void extractAppendCursor(GuiGraphicsExtractor graphics, Font font, int x, int y, int color, boolean shadow) {
        graphics.text(font, Component.literal("_"), x, y, color, shadow);
    }

    public static boolean isCursorVisible(long cursorTicks) {
        return cursorTicks / 300L % 2L == 0L;
    }
}
