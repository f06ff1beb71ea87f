// Stand-in for Minecraft: which mouse button (0 left, 1 right).
package net.minecraft.client.input;

/**
 * No modifier keys here, unlike Minecraft's record.
 */
public record MouseButtonInfo(int button) {
}
