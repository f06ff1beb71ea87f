/*
 * Draws an editable square grid of on/off cells and writes every edit straight into the pattern
 * held by VelvaRixConfig. There is no local copy, so the grid always shows the current config. A
 * left or right press picks paint or erase, sets the first cell, and arms painting. Drags keep
 * applying that same value until release. Rendering reads the config cell by cell each frame, and
 * setPixelSize resizes both the cells and the widget together.
 */
package com.velvarix.config.GUI;

import com.velvarix.config.VelvaRixConfig;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.network.chat.Component;

public class VelvaRixPixelEditor extends AbstractWidget {

    public static final int GRID_SIZE = VelvaRixConfig.GRID_SIZE;

    /**
     * Side of one cell in screen pixels. Click mapping, drawing and the widget's size all derive
     * from it.
     */
    private int pixelSize;
    private boolean painting;
    /**
     * Value chosen at press time (true for left, false for right), reused by every drag step of
     * the same stroke.
     */
    private boolean paintValue;

    public VelvaRixPixelEditor(int x, int y, int size) {
        super(x, y, size, size, Component.literal("Caret Pixel Editor"));
        // Integer division drops any remainder. For example, size 100 with a grid of 8 gives
        // 12-pixel cells, so only 96 pixels are drawn and clickable as cells.
        this.pixelSize = size / GRID_SIZE;
    }

    @Override
    protected boolean isValidClickButton(MouseButtonInfo mouseButtonInfo) {
        int button = mouseButtonInfo.button();
        return button == 0 || button == 1;
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        int px = getPixelX(event.x());
        int py = getPixelY(event.y());

        // Clicks landing in the widget's unused remainder map past the last cell and are ignored
        // without arming painting.
        if (px < 0 || px >= GRID_SIZE || py < 0 || py >= GRID_SIZE) return;

        int button = event.buttonInfo().button();
        if (button == 0) paintValue = true;
        else if (button == 1) paintValue = false;
        else return;

        VelvaRixConfig.setPixel(px, py, paintValue);
        painting = true;
    }

    @Override
    public void onRelease(MouseButtonEvent event) {
        painting = false;
    }

    @Override
    protected void onDrag(MouseButtonEvent event, double dx, double dy) {
        // Only drags that began with a valid press inside the grid paint, so a drag started
        // elsewhere does nothing.
        if (!painting) return;

        int px = getPixelX(event.x());
        int py = getPixelY(event.y());

        if (px < 0 || px >= GRID_SIZE || py < 0 || py >= GRID_SIZE) return;

        VelvaRixConfig.setPixel(px, py, paintValue);
    }

    private int getPixelX(double mouseX) {
        // Maps a screen coordinate to a cell index by offsetting from the widget origin and
        // truncating. With 12-pixel cells, x = origin + 30 gives cell 2.
        return (int) ((mouseX - this.getX()) / pixelSize);
    }

    private int getPixelY(double mouseY) {
        return (int) ((mouseY - this.getY()) / pixelSize);
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        int w = GRID_SIZE * pixelSize;
        int h = GRID_SIZE * pixelSize;

        // The dark backdrop fills the whole grid first, so the 1-pixel gaps left by the inset cell
        // fills show as separators.
        graphics.fill(getX(), getY(), getX() + w, getY() + h, 0xFF101116);

        for (int y = 0; y < GRID_SIZE; y++) {
            for (int x = 0; x < GRID_SIZE; x++) {
                int drawX = getX() + x * pixelSize;
                int drawY = getY() + y * pixelSize;

                boolean filled = VelvaRixConfig.getPixel(x, y);
                int color = filled ? 0xFF9B9EFF : 0xFF18191F;

                graphics.fill(drawX + 1, drawY + 1, drawX + pixelSize - 1, drawY + pixelSize - 1, color);
                // Each cell draws only its top and left edges; the right and bottom edges of the
                // last row and column come from the outer border below.
                graphics.fill(drawX, drawY, drawX + pixelSize, drawY + 1, 0x88FFFFFF);
                graphics.fill(drawX, drawY, drawX + 1, drawY + pixelSize, 0x88FFFFFF);
            }
        }

        graphics.fill(getX(), getY(), getX() + w, getY() + 1, 0x88FFFFFF);
        graphics.fill(getX(), getY() + h - 1, getX() + w, getY() + h, 0x88FFFFFF);
        graphics.fill(getX(), getY(), getX() + 1, getY() + h, 0x88FFFFFF);
        graphics.fill(getX() + w - 1, getY(), getX() + w, getY() + h, 0x88FFFFFF);

        // Outlines the cell under the mouse in opaque white, using the same mapping as clicks, so
        // the highlight matches the cell a press would change.
        if (this.isHovered()) {
            int hoverX = getPixelX(mouseX);
            int hoverY = getPixelY(mouseY);
            if (hoverX >= 0 && hoverX < GRID_SIZE && hoverY >= 0 && hoverY < GRID_SIZE) {
                int drawX = getX() + hoverX * pixelSize;
                int drawY = getY() + hoverY * pixelSize;
                graphics.fill(drawX, drawY, drawX + pixelSize, drawY + 1, 0xFFFFFFFF);
                graphics.fill(drawX, drawY + pixelSize - 1, drawX + pixelSize, drawY + pixelSize, 0xFFFFFFFF);
                graphics.fill(drawX, drawY, drawX + 1, drawY + pixelSize, 0xFFFFFFFF);
                graphics.fill(drawX + pixelSize - 1, drawY, drawX + pixelSize, drawY + pixelSize, 0xFFFFFFFF);
            }
        }
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
        this.defaultButtonNarrationText(narrationElementOutput);
    }

    public boolean getPixel(int x, int y) {
        return VelvaRixConfig.getPixel(x, y);
    }

    public void setPixel(int x, int y, boolean value) {
        VelvaRixConfig.setPixel(x, y, value);
    }

    public void clear() {
        VelvaRixConfig.clearPixels();
    }

    public void reset() {
        VelvaRixConfig.resetPixels();
    }

    /**
     * Returns the config's own array rather than a copy, so writing into it changes the shared
     * pattern.
     */
    public boolean[][] getPixels() {
        return VelvaRixConfig.PIXELS;
    }

    public void setPixelSize(int newSize) {
        // Clamps to 4–32 before resizing. For example, 40 becomes 32 and 2 becomes 4, and the
        // widget becomes GRID_SIZE times that on each side.
        this.pixelSize = Math.max(4, Math.min(newSize, 32));
        this.setSize(GRID_SIZE * pixelSize, GRID_SIZE * pixelSize);
    }

    public int getPixelSize() {
        return pixelSize;
    }
}
