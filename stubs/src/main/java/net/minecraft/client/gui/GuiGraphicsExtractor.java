// Stand-in for Minecraft: paints the GUI into a BufferedImage (fills blend their ARGB colour).
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {

    private final Graphics2D graphics;

    public GuiGraphicsExtractor(BufferedImage image) {
        this.graphics = image.createGraphics();
    }

    /**
     * Reversed corners give a negative size and draw nothing here, unlike Minecraft's fill, which
     * swaps them first.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) {
        this.graphics.setColor(new Color(color, true));
        this.graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void text(Font font, Component text, int x, int y, int color) {
        this.text(font, text, x, y, color, true);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        this.graphics.setFont(font.awtFont);
        if (shadow) {
            this.graphics.setColor(new Color(color & 0xFF000000 | (color & 0xFCFCFC) >> 2, true));
            this.graphics.drawString(text.getString(), x + 1, y + 9);
        }
        this.graphics.setColor(new Color(color, true));
        this.graphics.drawString(text.getString(), x, y + 8);
    }
}
