// Stand-in for Minecraft: a one-line text field; its responder hears every change of its text.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {

    private static final int TEXT_COLOR = 0xFFE0E0E0;

    private final Font font;
    private String value = "";
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /**
     * Unlike Minecraft's EditBox, no filter or length limit is applied, and an unchanged value
     * gives no responder call, where Minecraft notifies on every set.
     */
    public void setValue(String value) {
        if (!value.equals(this.value)) {
            this.value = value;
            if (this.responder != null) {
                this.responder.accept(value);
            }
        }
    }

    public String getValue() {
        return this.value;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    /** Draws the text with the cursor after it, where Mixin's redirects take over. */
    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(this.getX(), this.getY(), this.getX() + this.getWidth(), this.getY() + this.getHeight(), 0xFFA0A0A0);
        graphics.fill(this.getX() + 1, this.getY() + 1, this.getX() + this.getWidth() - 1, this.getY() + this.getHeight() - 1, 0xFF000000);
        int textX = this.getX() + 4;
        int textY = this.getY() + (this.getHeight() - 8) / 2;
        graphics.text(this.font, Component.literal(this.value), textX, textY, TEXT_COLOR, true);
        if (TextCursorUtils.isCursorVisible(System.currentTimeMillis())) {
            TextCursorUtils.extractAppendCursor(graphics, this.font, textX + this.font.width(this.value), textY, TEXT_COLOR, true);
        }
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narration) {
    }
}
