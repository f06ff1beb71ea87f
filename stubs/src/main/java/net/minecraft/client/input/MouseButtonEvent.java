// Stand-in for Minecraft: a mouse button event at a place on the GUI.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, MouseButtonInfo buttonInfo) {
}
