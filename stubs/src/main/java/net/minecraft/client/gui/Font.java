// Stand-in for Minecraft: the game's font, drawn here with a small monospaced AWT font.
package net.minecraft.client.gui;

public class Font {

    final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10);

    public int width(String text) {
        // Every character is 6 wide here, while Minecraft measures each glyph.
        return text.length() * 6;
    }
}
