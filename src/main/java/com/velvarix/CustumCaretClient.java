/*
 * Registers a key mapping for opening the settings screen, with right shift as its default. At the
 * end of each client tick it opens a new settings screen for each queued press. Whatever screen is
 * showing at that moment is passed in as the parent, so closing the settings screen returns to it.
 */
package com.velvarix;

import com.velvarix.config.GUI.VelvaRixConfigGui;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.GLFW;

public class CustumCaretClient implements ClientModInitializer {

    public static final KeyMapping CUSTOM_CARET_KEY = KeyMappingHelper.registerKeyMapping(
        new KeyMapping(
            "key.velvarix.open_gui",
            GLFW.GLFW_KEY_RIGHT_SHIFT,
            KeyMapping.Category.MISC
        )
    );

    @Override
    public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The while loop drains every click queued since the last tick, not just one.
            while (CUSTOM_CARET_KEY.consumeClick()) {
                Minecraft.getInstance().setScreenAndShow(
                    new VelvaRixConfigGui(Minecraft.getInstance().screen)
                );
            }
        });
    }
}
