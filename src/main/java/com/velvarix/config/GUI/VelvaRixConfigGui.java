/*
 * Builds the settings screen as a fixed 360 by 440 panel centred in the window. The panel holds
 * four toggle rows, a drawing grid with a Clear button below it, and a colour picker. Each toggle
 * reads and writes a static field of VelvaRixConfig through lambdas, and it saves the file as soon
 * as its value flips. Because each row reads the field again on every frame, changes made from
 * elsewhere, such as a command, show up at once. Closing the screen saves again and shows the
 * parent screen.
 */
package com.velvarix.config.GUI;

import com.velvarix.config.VelvaRixConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class VelvaRixConfigGui extends Screen {

    /**
     * Panel size in GUI pixels; init and extractRenderState both centre it with (size - panel) /
     * 2, so the two must stay in step.
     */
    private static final int PANEL_WIDTH = 360;
    private static final int PANEL_HEIGHT = 440;

    /**
     * Colours are ARGB ints; the top byte is alpha, so 0xCC is mostly opaque and 0x35 is faint.
     */
    private static final int PANEL_COLOR = 0xCC101116;
    private static final int ROW_COLOR = 0x351F1F25;
    private static final int ROW_HOVER_COLOR = 0x552F2F38;
    private static final int STROKE_COLOR = 0x55FFFFFF;
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int SUBTEXT_COLOR = 0xFF9EA0AA;
    private static final int ACCENT_COLOR = 0xFF9B9EFF;

    /**
     * The screen to go back to on close, passed in unchanged by the key handler or the Mod Menu
     * factory.
     */
    private final Screen parent;
    /**
     * Kept as a field so the Clear button's lambda can reach the same editor instance that is
     * added below.
     */
    private VelvaRixPixelEditor pixelEditor;

    public VelvaRixConfigGui(Screen parent) {
        super(Component.literal("Custom Caret"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Centring example: with a 1000 by 600 window, left = (1000 - 360) / 2 = 320 and top =
        // (600 - 440) / 2 = 80.
        int left = (this.width - PANEL_WIDTH) / 2;
        int top = (this.height - PANEL_HEIGHT) / 2;

        // The four rows sit at top + 65, 115, 165 and 215; each is 42 tall on a 50 pixel step,
        // which leaves 8 pixel gaps. They span 312 of the 360 width, with 24 pixels of margin on
        // each side.
        this.addRenderableWidget(new ToggleButton(
                left + 24,
                top + 65,
                312,
                42,
                Component.literal("Enabled"),
                Component.literal("Enable the custom caret"),
                () -> VelvaRixConfig.ENABLED,
                value -> {
                    // Each setter writes the static field and then saves right away, so a toggle
                    // survives even if the screen is not closed normally.
                    VelvaRixConfig.ENABLED = value;
                    VelvaRixConfig.save();
                }
        ));

        this.addRenderableWidget(new ToggleButton(
                left + 24,
                top + 115,
                312,
                42,
                Component.literal("Line Caret"),
                Component.literal("Use a vertical line instead of the custom caret"),
                () -> VelvaRixConfig.LINE_CARET,
                value -> {
                    VelvaRixConfig.LINE_CARET = value;
                    VelvaRixConfig.save();
                }
        ));

        this.addRenderableWidget(new ToggleButton(
                left + 24,
                top + 165,
                312,
                42,
                Component.literal("Smooth Caret"),
                Component.literal("Smoothly glide between characters"),
                () -> VelvaRixConfig.SMOOTH_CARET,
                value -> {
                    VelvaRixConfig.SMOOTH_CARET = value;
                    VelvaRixConfig.save();
                }
        ));

        this.addRenderableWidget(new ToggleButton(
                left + 24,
                top + 215,
                312,
                42,
                Component.literal("Blinking"),
                Component.literal("Allow the caret to blink"),
                () -> VelvaRixConfig.BLINKING,
                value -> {
                    VelvaRixConfig.BLINKING = value;
                    VelvaRixConfig.save();
                }
        ));

        // The editor is centred on the whole window width using its 80 pixel size, not on the
        // panel's left edge. It sits at top + 300, under the "Draw your own caret:" label at top +
        // 288.
        this.pixelEditor = new VelvaRixPixelEditor(
                (this.width - 80) / 2,
                top + 300,
                80
        );

        // The button's position and width come from the editor, so it stays 6 pixels below the
        // grid and exactly as wide. That means the editor must be built before this line.
        this.addRenderableWidget(new ClearButton(
                this.pixelEditor.getX(),
                this.pixelEditor.getY() + this.pixelEditor.getHeight() + 6,
                this.pixelEditor.getWidth(),
                22,
                Component.literal("Clear"),
                () -> {
                    // Clearing the grid then saving writes the emptied grid to the file straight
                    // away.
                    this.pixelEditor.clear();
                    VelvaRixConfig.save();
                }
        ));

        this.addRenderableWidget(this.pixelEditor);

        // The picker's row at top + 390 falls inside the 440 panel height.
        this.addRenderableWidget(new VelvaRixColorPicker(left + 24, top + 390, 180, 24));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // These are recomputed with the same formula as in init, so the background lines up with
        // the widgets placed there.
        int left = (this.width - PANEL_WIDTH) / 2;
        int top = (this.height - PANEL_HEIGHT) / 2;

        // A translucent black fill over the whole window dims whatever is drawn behind this
        // screen.
        graphics.fill(0, 0, this.width, this.height, 0x66000000);

        graphics.fill(left, top, left + PANEL_WIDTH, top + PANEL_HEIGHT, PANEL_COLOR);
        drawStroke(graphics, left, top, PANEL_WIDTH, PANEL_HEIGHT);

        // Text is placed at fixed offsets: the first heading and subtitle sit above the first
        // toggle at top + 65, and the second pair sits above the pixel editor at top + 300.
        graphics.text(this.font, Component.literal("Custom Caret"), left + 24, top + 20, TEXT_COLOR, false);

        graphics.text(this.font, Component.literal("Caret behaviour"), left + 24, top + 38, SUBTEXT_COLOR, false);

        graphics.text(this.font, Component.literal("Custom Caret"), left + 24, top + 270, TEXT_COLOR, false);

        graphics.text(this.font, Component.literal("Draw your own caret:"), left + 24, top + 288, SUBTEXT_COLOR, false);

        // The superclass call comes last so the widgets are drawn over the panel and labels rather
        // than under them.
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Draws a 1 pixel border inside the rectangle with four fills: top, bottom, left, then right
     * edge.
     */
    private void drawStroke(GuiGraphicsExtractor graphics, int x, int y, int width, int height) {
        graphics.fill(x, y, x + width, y + 1, STROKE_COLOR);
        graphics.fill(x, y + height - 1, x + width, y + height, STROKE_COLOR);
        graphics.fill(x, y, x + 1, y + height, STROKE_COLOR);
        graphics.fill(x + width - 1, y, x + width, y + height, STROKE_COLOR);
    }

    @Override
    public void onClose() {
        // Saving here catches any change that did not save on its own before the parent screen is
        // shown again.
        VelvaRixConfig.save();
        Minecraft.getInstance().setScreenAndShow(this.parent);
    }

    /**
     * A full-width row with a title, a description, and a sliding switch on its right side. Its
     * state is never stored in the widget; every frame and every click reads it through the
     * getter.
     */
    private static class ToggleButton extends AbstractWidget {

        private final Component description;
        private final BooleanSupplier getter;
        private final BooleanConsumer setter;

        public ToggleButton(
                int x,
                int y,
                int width,
                int height,
                Component title,
                Component description,
                BooleanSupplier getter,
                BooleanConsumer setter
        ) {
            super(x, y, width, height, title);

            this.description = description;
            this.getter = getter;
            this.setter = setter;
        }

        @Override
        public void onClick(MouseButtonEvent event, boolean doubleClick) {
            // Only button 0, the primary mouse button, flips the value; other buttons are ignored.
            if (event.buttonInfo().button() == 0) {
                this.setter.set(!this.getter.get());
            }
        }

        @Override
        protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
            // Read once per frame so the track colour and the knob position agree.
            boolean enabled = this.getter.get();

            int background = this.isHovered() ? ROW_HOVER_COLOR : ROW_COLOR;
            graphics.fill(this.getX(), this.getY(), this.getX() + this.getWidth(), this.getY() + this.getHeight(), background);

            // The border turns the accent tint on hover, at 0x88 alpha, and is faint white
            // otherwise.
            int stroke = this.isHovered() ? 0x889B9EFF : 0x35FFFFFF;
            graphics.fill(this.getX(), this.getY(), this.getX() + this.getWidth(), this.getY() + 1, stroke);
            graphics.fill(this.getX(), this.getY() + this.getHeight() - 1, this.getX() + this.getWidth(), this.getY() + this.getHeight(), stroke);
            graphics.fill(this.getX(), this.getY(), this.getX() + 1, this.getY() + this.getHeight(), stroke);
            graphics.fill(this.getX() + this.getWidth() - 1, this.getY(), this.getX() + this.getWidth(), this.getY() + this.getHeight(), stroke);

            // The title sits at +7 and the description at +23 inside the 42 pixel row, both 14
            // pixels from the left edge.
            FontRenderer.draw(graphics, this.getMessage(), this.getX() + 14, this.getY() + 7, TEXT_COLOR);
            FontRenderer.draw(graphics, this.description, this.getX() + 14, this.getY() + 23, SUBTEXT_COLOR);

            int toggleWidth = 38;
            int toggleHeight = 20;
            // The 38 by 20 track is 14 pixels from the row's right edge. Vertically it is centred:
            // (42 - 20) / 2 = 11 pixels from the top.
            int toggleX = this.getX() + this.getWidth() - toggleWidth - 14;
            int toggleY = this.getY() + (this.getHeight() - toggleHeight) / 2;

            graphics.fill(
                    toggleX,
                    toggleY,
                    toggleX + toggleWidth,
                    toggleY + toggleHeight,
                    enabled ? ACCENT_COLOR : 0x55333338
            );

            int knobSize = 14;
            // The 14 pixel knob keeps a 3 pixel inset. When on, knobX = toggleX + 38 - 14 - 3 =
            // toggleX + 21, the right end; when off it sits at toggleX + 3. knobY works out to
            // toggleY + 3 in both cases.
            int knobX = enabled ? toggleX + toggleWidth - knobSize - 3 : toggleX + 3;
            int knobY = toggleY + (toggleHeight - knobSize) / 2;

            graphics.fill(knobX, knobY, knobX + knobSize, knobY + knobSize, 0xFFFFFFFF);
        }

        @Override
        protected void updateWidgetNarration(NarrationElementOutput narration) {
            this.defaultButtonNarrationText(narration);
        }
    }

    /**
     * A local boolean getter interface that lets each toggle read its config field without boxing.
     */
    @FunctionalInterface
    private interface BooleanSupplier {
        boolean get();
    }

    /**
     * The matching setter, called with the flipped value on click.
     */
    @FunctionalInterface
    private interface BooleanConsumer {
        void set(boolean value);
    }

    /**
     * A helper that draws text with the client's font through the four-argument text call, unlike
     * the other text calls here, which pass false as a fifth argument.
     */
    private static class FontRenderer {
        private static void draw(GuiGraphicsExtractor graphics, Component text, int x, int y, int color) {
            graphics.text(Minecraft.getInstance().font, text, x, y, color);
        }
    }

    /**
     * A plain bordered button that runs its action on a primary click; here it clears the pixel
     * grid and saves.
     */
    private static class ClearButton extends AbstractWidget {

        private final Runnable action;

        public ClearButton(int x, int y, int width, int height, Component message, Runnable action) {
            super(x, y, width, height, message);
            this.action = action;
        }

        @Override
        public void onClick(MouseButtonEvent event, boolean doubleClick) {
            // As with the toggles, only button 0 triggers the action.
            if (event.buttonInfo().button() == 0) {
                this.action.run();
            }
        }

        @Override
        protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
            // The fill brightens on hover; the border uses the same hover and idle colours as the
            // toggle rows.
            int background = this.isHovered() ? 0x553A3A45 : 0x35303038;
            graphics.fill(this.getX(), this.getY(), this.getX() + this.getWidth(), this.getY() + this.getHeight(), background);

            int border = this.isHovered() ? 0x889B9EFF : 0x35FFFFFF;
            graphics.fill(this.getX(), this.getY(), this.getX() + this.getWidth(), this.getY() + 1, border);
            graphics.fill(this.getX(), this.getY() + this.getHeight() - 1, this.getX() + this.getWidth(), this.getY() + this.getHeight(), border);
            graphics.fill(this.getX(), this.getY(), this.getX() + 1, this.getY() + this.getHeight(), border);
            graphics.fill(this.getX() + this.getWidth() - 1, this.getY(), this.getX() + this.getWidth(), this.getY() + this.getHeight(), border);

            graphics.text(Minecraft.getInstance().font, this.getMessage(), this.getX() + 8, this.getY() + 6, TEXT_COLOR, false);
        }

        @Override
        protected void updateWidgetNarration(NarrationElementOutput narration) {
            this.defaultButtonNarrationText(narration);
        }
    }
}
