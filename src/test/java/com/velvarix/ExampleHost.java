package com.velvarix;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.velvarix.mixin.SmoothCaretMixin;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandBuildContext;

import org.lwjgl.glfw.GLFW;

/**
 * Does the host's part on the stand-ins in stubs/: starts the mod as Fabric Loader does, runs each line of
 * standard input as a chat command, presses Right Shift for one client tick, draws the screen that opens
 * (with the mod's caret in its colour field, as Mixin would weave it) into the PNG named by the argument,
 * closes it and prints the settings file.
 */
public final class ExampleHost {

    /**
     * This is the settings file the tests read. run/config is the folder that the FabricLoader
     * stub gives as the config folder.
     */
    public static final Path CONFIG = Path.of("run", "config", "VelvaRix.json");

    public static void main(String[] args) throws Exception {
        start();
        CommandDispatcher<FabricClientCommandSource> dispatcher = registerCommands();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            try {
                // A leading slash, as typed in chat, is dropped. A syntax error is printed, and
                // the next line still runs.
                dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, new FabricClientCommandSource());
            } catch (CommandSyntaxException e) {
                System.out.println(e.getMessage());
            }
        }

        KeyMapping.click(GLFW.GLFW_KEY_RIGHT_SHIFT);
        // The press is only consumed by a listener that runs in a tick, so the screen opens here
        // and not at the click.
        tick();

        Screen screen = Minecraft.getInstance().screen;
        BufferedImage image = new BufferedImage(screen.width, screen.height, BufferedImage.TYPE_INT_ARGB);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(image);
        screen.extractRenderState(graphics, 0, 0, 0.0F);
        // The last child is taken to be the colour field. Adding a widget after it in the settings
        // screen breaks this cast.
        EditBox field = (EditBox) screen.children().get(screen.children().size() - 1);
        Font font = Minecraft.getInstance().font;
        redirect(new SmoothCaretMixin() {}, "customAppendCursor", graphics, font,
                field.getX() + 4 + font.width(field.getValue()), field.getY() + (field.getHeight() - 8) / 2, 0xFFE0E0E0, true);
        ImageIO.write(image, "png", new File(args[0]));

        screen.onClose();
        System.out.println(Files.readString(CONFIG));
    }

    /** Reads fabric.mod.json from the classpath and starts its main and client entrypoints. */
    public static void start() throws Exception {
        ((ModInitializer) entrypoint("main")).onInitialize();
        ((ClientModInitializer) entrypoint("client")).onInitializeClient();
    }

    /**
     * This takes the first class listed under that entrypoint name, which needs a public
     * no-argument constructor. Each call makes a new instance.
     */
    public static Object entrypoint(String name) throws Exception {
        try (Reader reader = new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json"))) {
            JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
            String className = entrypoints.getAsJsonArray(name).get(0).getAsString();
            return Class.forName(className).getConstructor().newInstance();
        }
    }

    /** Fires ClientCommandRegistrationCallback with a new dispatcher, as the client does. */
    public static CommandDispatcher<FabricClientCommandSource> registerCommands() {
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        // Each call gives a new dispatcher holding whatever the listeners registered at start put
        // into it.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext());
        return dispatcher;
    }

    public static JsonObject savedSettings() throws Exception {
        return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
    }

    public static void tick() {
        // Only the end-of-tick listeners run; nothing else of a client tick happens here.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(Minecraft.getInstance());
    }

    /** Calls one of SmoothCaretMixin's redirect handlers, as the woven EditBox would. */
    public static Object redirect(SmoothCaretMixin mixin, String handler, Object... args) throws Exception {
        // The first declared method with the name wins, so overloads are not told apart and
        // handler names must stay unique.
        for (Method method : SmoothCaretMixin.class.getDeclaredMethods()) {
            if (method.getName().equals(handler)) {
                method.setAccessible(true);
                return method.invoke(mixin, args);
            }
        }
        throw new NoSuchMethodException(handler);
    }
}
