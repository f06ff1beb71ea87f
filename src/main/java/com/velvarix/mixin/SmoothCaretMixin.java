/*
 * Replaces how EditBox draws its text cursor by redirecting three calls inside its render method:
 * the insert cursor, the append cursor and the blink check. When VelvaRixConfig is off, the
 * vanilla helpers still run but receive the configured caret colour. When it is on, the cursor's x
 * is eased toward its target, and then either a 1-pixel bar or the configured pixel pattern is
 * drawn. Both cursor redirects share one smoothed position and timestamp per EditBox, so switching
 * between insert and append cursors continues the same motion.
 */
package com.velvarix.mixin;

import com.velvarix.config.VelvaRixConfig;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.TextCursorUtils;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(EditBox.class)
public abstract class SmoothCaretMixin {

    @Unique
    private float velvaRixX = Float.NaN;

    @Unique
    private long velvaRixLastTime;

    /**
     * Approach rate per second in the exponential easing; larger values close the gap faster.
     */
    @Unique
    private static final float CUSTOM_CARET_SMOOTHNESS = 12.0F;

    @Redirect(
            method = "extractWidgetRenderState",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/components/TextCursorUtils;extractInsertCursor(Lnet/minecraft/client/gui/GuiGraphicsExtractor;IIII)V"
            )
    )
    private void customInsertCursor(
            GuiGraphicsExtractor graphics,
            int cursorX,
            int cursorY,
            int color,
            int lineHeight
    ) {
        if (!VelvaRixConfig.ENABLED) {
            TextCursorUtils.extractInsertCursor(
                    graphics,
                    cursorX,
                    cursorY,
                    VelvaRixConfig.CARET_COLOR,
                    lineHeight
            );
            return;
        }

        int finalX = this.getSmoothCaretX(cursorX);

        if (VelvaRixConfig.LINE_CARET) {
            graphics.fill(
                    finalX,
                    cursorY - 1,
                    finalX + 1,
                    cursorY + lineHeight,
                    VelvaRixConfig.CARET_COLOR
            );
            return;
        }

        this.drawVelvaRix(graphics, finalX, cursorY, lineHeight, VelvaRixConfig.CARET_COLOR);
    }

    @Redirect(
            method = "extractWidgetRenderState",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/components/TextCursorUtils;extractAppendCursor(Lnet/minecraft/client/gui/GuiGraphicsExtractor;Lnet/minecraft/client/gui/Font;IIIZ)V"
            )
    )
    private void customAppendCursor(
            GuiGraphicsExtractor graphics,
            Font font,
            int x,
            int y,
            int color,
            boolean shadow
    ) {
        if (!VelvaRixConfig.ENABLED) {
            TextCursorUtils.extractAppendCursor(
                    graphics,
                    font,
                    x,
                    y,
                    VelvaRixConfig.CARET_COLOR,
                    shadow
            );
            return;
        }

        int smoothX = this.getSmoothCaretX(x);

        // The append cursor gets no line height from its caller, so a fixed height of 10 is used
        // for both the bar and the pattern.
        if (VelvaRixConfig.LINE_CARET) {
            graphics.fill(
                    smoothX,
                    y - 1,
                    smoothX + 1,
                    y + 10,
                    VelvaRixConfig.CARET_COLOR
            );
            return;
        }

        this.drawVelvaRix(graphics, smoothX, y, 10, VelvaRixConfig.CARET_COLOR);
    }

    @Redirect(
            method = "extractWidgetRenderState",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/components/TextCursorUtils;isCursorVisible(J)Z"
            )
    )
    private boolean customCursorVisible(long cursorTicks) {
        if (!VelvaRixConfig.ENABLED) {
            return TextCursorUtils.isCursorVisible(cursorTicks);
        }

        // With blinking turned off the caret stays visible; otherwise the vanilla blink timing
        // decides.
        if (!VelvaRixConfig.BLINKING) {
            return true;
        }

        return TextCursorUtils.isCursorVisible(cursorTicks);
    }

    @Unique
    private void drawVelvaRix(
            GuiGraphicsExtractor graphics,
            int caretX,
            int caretY,
            int height,
            int color
    ) {
        int gridSize = VelvaRixConfig.GRID_SIZE;
        int previewPixelSize = 1;
        int width = gridSize * previewPixelSize;
        int drawHeight = gridSize * previewPixelSize;

        // The pattern uses one screen pixel per cell, centred horizontally on the caret and
        // vertically within the line. For example, a grid of 8 with height 10 starts 4 pixels left
        // of the caret and 1 pixel below its top.
        int startX = caretX - (width / 2);
        int startY = caretY + (height - drawHeight) / 2;

        boolean drewAnything = false;

        for (int py = 0; py < gridSize; py++) {
            for (int px = 0; px < gridSize; px++) {
                if (!VelvaRixConfig.getPixel(px, py)) continue;

                drewAnything = true;

                int x = startX + px * previewPixelSize;
                int y = startY + py * previewPixelSize;

                graphics.fill(
                        x,
                        y,
                        x + previewPixelSize,
                        y + previewPixelSize,
                        VelvaRixConfig.CARET_COLOR
                );
            }
        }

        // Empty pattern: fall back to a plain line caret
        if (!drewAnything) {
            graphics.fill(
                    caretX,
                    caretY,
                    caretX + 1,
                    caretY + height,
                    VelvaRixConfig.CARET_COLOR
            );
        }
    }

    @Unique
    private int getSmoothCaretX(int targetX) {
        if (!VelvaRixConfig.SMOOTH_CARET) {
            // Keeps the position and time current even while smoothing is off, so turning it on
            // later eases from the real caret spot instead of a stale one.
            velvaRixX = targetX;
            velvaRixLastTime = System.nanoTime();
            return targetX;
        }

        long now = System.nanoTime();

        if (Float.isNaN(velvaRixX)) {
            velvaRixX = targetX;
            velvaRixLastTime = now;
            return targetX;
        }

        float frameTime = (now - velvaRixLastTime) / 1_000_000_000.0F;
        velvaRixLastTime = now;

        // Caps the step at 50 ms so that after a pause or stall the caret moves at most about 45%
        // of the gap (1 − e^−0.6) instead of jumping straight to the target.
        frameTime = Math.min(frameTime, 0.05F);

        // Frame-rate independent exponential approach towards the target
        float alpha = 1.0F - (float) Math.exp(-CUSTOM_CARET_SMOOTHNESS * frameTime);
        // At 60 fps, frameTime ≈ 0.0167 gives alpha ≈ 0.181, so moving from 0 toward 100 lands at
        // about 18.1 and is drawn at 18.
        velvaRixX += (targetX - velvaRixX) * alpha;

        // Snaps once within 0.05 pixels, because the exponential step alone never exactly reaches
        // the target.
        if (Math.abs(velvaRixX - targetX) < 0.05F) {
            velvaRixX = targetX;
        }

        return Math.round(velvaRixX);
    }
}
