/*
 * Loads the saved caret settings and registers the client commands when the mod starts. It also
 * builds identifiers in the mod's namespace; for example, id("x") gives "custum-caret:x".
 */
package com.velvarix;

import com.velvarix.config.VelvaRixConfig;
import com.velvarix.config.GUI.VelvaRixCustomCommands;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustumCaret implements ModInitializer {

    public static final String MOD_ID = "custum-caret";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * The config is loaded before the commands are registered, so command handlers start from the
     * saved values.
     */
    @Override
    public void onInitialize() {
        VelvaRixConfig.load();
        VelvaRixCustomCommands.register();
    }

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
