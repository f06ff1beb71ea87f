/*
 * Checks the mod through ExampleHost as the game would run it. It covers the settings written when
 * the mod starts with no file, the client commands for each flag and the colour, Right Shift
 * opening the settings screen, and the Mod Menu screen saving on close. The host is started and
 * the dispatcher built once for the whole class. The tests change VelvaRixConfig's static fields
 * without resetting them, so each test sets the values it checks.
 */
package com.velvarix;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;
import com.velvarix.config.GUI.VelvaRixConfigGui;
import com.velvarix.config.VelvaRixConfig;

import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class CustumCaretTest {

    /**
     * The file as written by start, read once before any test can change and save the settings.
     */
    private static JsonObject writtenAtStart;
    private static CommandDispatcher<FabricClientCommandSource> dispatcher;

    @BeforeAll
    static void startWithNoSettingsFile() throws Exception {
        // With no file present, whatever start writes must come from the defaults.
        Files.deleteIfExists(ExampleHost.CONFIG);
        // A non-default value in memory, so the enabled true checked in startWritesTheDefaults
        // shows that start applied the defaults rather than saving what it found.
        VelvaRixConfig.ENABLED = false;
        ExampleHost.start();
        writtenAtStart = ExampleHost.savedSettings();
        // Built after start, since firing the event reaches only the listeners registered by that
        // point.
        dispatcher = ExampleHost.registerCommands();
    }

    @Test
    void startWritesTheDefaults() {
        JsonObject saved = writtenAtStart;
        assertTrue(saved.get("enabled").getAsBoolean());
        assertFalse(saved.get("lineCaret").getAsBoolean());
        assertTrue(saved.get("smoothCaret").getAsBoolean());
        assertTrue(saved.get("blinking").getAsBoolean());
        assertEquals(0xFF9B9EFF, saved.get("caretColor").getAsInt());
        JsonArray rows = saved.getAsJsonArray("pixels");
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                // The default pattern is a single vertical bar in column 7, rows 1 to 14, so 14 of
                // the 256 cells are lit.
                assertEquals(x == 7 && y >= 1 && y <= 14, rows.get(y).getAsJsonArray().get(x).getAsBoolean());
            }
        }
    }

    @Test
    void commandsSetEachFlagBothWaysAndTheColour() throws Exception {
        Map<String, BooleanSupplier> flags = Map.of(
                "velvarix enabled", () -> VelvaRixConfig.ENABLED,
                "velvarix settings smooth_caret", () -> VelvaRixConfig.SMOOTH_CARET,
                "velvarix settings blinking", () -> VelvaRixConfig.BLINKING,
                "velvarix settings line_caret", () -> VelvaRixConfig.LINE_CARET);
        for (Map.Entry<String, BooleanSupplier> flag : flags.entrySet()) {
            // Starting and ending on false makes each flag change in both directions, whatever
            // value it had before.
            for (boolean value : new boolean[] {false, true, false}) {
                dispatcher.execute(flag.getKey() + " " + value, new FabricClientCommandSource());
                assertEquals(value, flag.getValue().getAsBoolean(), flag.getKey());
            }
        }
        // -16711936 is 0xFF00FF00 as a signed int; the argument is a plain integer, so opaque
        // colours are typed as negative numbers.
        dispatcher.execute("velvarix settings color -16711936", new FabricClientCommandSource());
        assertEquals(0xFF00FF00, VelvaRixConfig.CARET_COLOR);
    }

    @Test
    void commandsRefuseAnUnknownWordAndAColourThatIsNotANumber() {
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("velvarix nonsense", new FabricClientCommandSource()));
        // The word red fails the integer argument's parsing, so the command stops with a syntax
        // error.
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("velvarix settings color red", new FabricClientCommandSource()));
    }

    @Test
    void rightShiftOpensTheSettingsOverTheCurrentScreen() {
        Screen chat = new Screen(Component.literal("Chat")) {};
        Minecraft.getInstance().setScreenAndShow(chat);
        ExampleHost.tick();
        assertSame(chat, Minecraft.getInstance().screen);

        // The key mapping only counts the press; the screen changes on the next end-of-tick event.
        KeyMapping.click(GLFW.GLFW_KEY_RIGHT_SHIFT);
        ExampleHost.tick();
        assertInstanceOf(VelvaRixConfigGui.class, Minecraft.getInstance().screen);
        Minecraft.getInstance().screen.onClose();
        assertSame(chat, Minecraft.getInstance().screen);
    }

    @Test
    void modMenuOpensTheSettingsAndClosingSavesThem() throws Exception {
        Screen modList = new Screen(Component.literal("Mods")) {};
        Minecraft.getInstance().setScreenAndShow(((ModMenuApi) ExampleHost.entrypoint("modmenu"))
                .getModConfigScreenFactory().create(modList));
        assertInstanceOf(VelvaRixConfigGui.class, Minecraft.getInstance().screen);

        // This is changed in memory only, so the saved value shows that onClose writes the file.
        VelvaRixConfig.CARET_COLOR = 0xFF123456;
        Minecraft.getInstance().screen.onClose();
        assertSame(modList, Minecraft.getInstance().screen);
        assertEquals(0xFF123456, ExampleHost.savedSettings().get("caretColor").getAsInt());
    }
}
