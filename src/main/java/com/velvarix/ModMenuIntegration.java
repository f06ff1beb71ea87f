/*
 * Gives Mod Menu a factory for the settings screen, taking Mod Menu's current screen as the
 * parent.
 */
package com.velvarix;

import com.velvarix.config.GUI.VelvaRixConfigGui;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return VelvaRixConfigGui::new;
    }
}
