/*
 * A text field for the caret colour as hex: it starts from the saved colour and passes each edit
 * to setCaretColorHex.
 */
package com.velvarix.config.GUI;

import com.velvarix.config.VelvaRixConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class VelvaRixColorPicker extends EditBox {

    public VelvaRixColorPicker(int x, int y, int width, int height) {
        super(Minecraft.getInstance().font, x, y, width, height, Component.literal("Caret Color"));
        this.setValue(VelvaRixConfig.getCaretColorHex());
        this.setResponder(VelvaRixConfig::setCaretColorHex);
    }
}
