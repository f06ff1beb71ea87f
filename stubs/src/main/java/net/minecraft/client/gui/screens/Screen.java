// Stand-in for Minecraft: a screen of widgets that draws them and hands them the mouse.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {

    private final List<AbstractWidget> children = new ArrayList<>();

    protected final Component title;
    public int width;
    public int height;
    protected Font font;

    protected Screen(Component title) {
        this.title = title;
    }

    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        this.font = Minecraft.getInstance().font;
        this.children.clear();
        this.init();
    }

    protected void init() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        this.children.add(widget);
        return widget;
    }

    public List<AbstractWidget> children() {
        return this.children;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : this.children) {
            widget.extractRenderState(graphics, mouseX, mouseY, partialTick);
        }
    }

    /**
     * The first widget that takes the click ends the search, but it is not made the focused or
     * dragging child, unlike Minecraft's screens.
     */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        return this.children.stream().anyMatch(widget -> widget.mouseClicked(event, doubleClick));
    }

    public boolean mouseReleased(MouseButtonEvent event) {
        return this.children.stream().anyMatch(widget -> widget.mouseReleased(event));
    }

    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        return this.children.stream().anyMatch(widget -> widget.mouseDragged(event, dragX, dragY));
    }

    public void onClose() {
        Minecraft.getInstance().setScreenAndShow(null);
    }
}
