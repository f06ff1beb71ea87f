/*
 * Registers the client-side /velvarix command tree once the client command event fires. Literal
 * branches set ENABLED, SMOOTH_CARET, BLINKING and LINE_CARET to true or false, and "settings
 * color" takes an integer for CARET_COLOR. Each handler writes the static field in VelvaRixConfig
 * and sends a short feedback line to the player. These handlers do not save; the values reach the
 * file only when a later save, such as a GUI toggle or closing the settings screen, writes all
 * fields.
 */
package com.velvarix.config.GUI;

import com.velvarix.config.VelvaRixConfig;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.network.chat.Component;

public class VelvaRixCustomCommands {

    /**
     * Only hooks the callback, so the commands appear when the client command event runs, not when
     * this method is called.
     */
    public static void register() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            registerCommands(dispatcher);
        });
    }

    private static void registerCommands(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        // The tree shape is /velvarix enabled <true|false>, plus /velvarix settings followed by
        // smooth_caret, blinking or line_caret and then <true|false>, or color <int>. Each true or
        // false value is its own literal node, so no boolean argument parsing is needed.
        dispatcher.register(
            ClientCommandManager.literal("velvarix")

                .then(
                    ClientCommandManager.literal("enabled")
                        .then(ClientCommandManager.literal("true").executes(ctx -> {
                            // Because the GUI toggle reads this field every frame, an open
                            // settings screen would show the change immediately.
                            VelvaRixConfig.ENABLED = true;
                            ctx.getSource().sendFeedback(
                                Component.literal("VelvaRix enabled")
                            );
                            // Returning 1 reports one successful execution to Brigadier; every
                            // handler here does the same.
                            return 1;
                        }))
                        .then(ClientCommandManager.literal("false").executes(ctx -> {
                            VelvaRixConfig.ENABLED = false;
                            ctx.getSource().sendFeedback(
                                Component.literal("VelvaRix disabled")
                            );
                            return 1;
                        }))
                )

                .then(
                    ClientCommandManager.literal("settings")

                        .then(
                            ClientCommandManager.literal("smooth_caret")
                                .then(ClientCommandManager.literal("true").executes(ctx -> {
                                    // Sets the same field the "Smooth Caret" row in the GUI flips.
                                    VelvaRixConfig.SMOOTH_CARET = true;
                                    ctx.getSource().sendFeedback(
                                        Component.literal("Smooth caret enabled")
                                    );
                                    return 1;
                                }))
                                .then(ClientCommandManager.literal("false").executes(ctx -> {
                                    VelvaRixConfig.SMOOTH_CARET = false;
                                    ctx.getSource().sendFeedback(
                                        Component.literal("Smooth caret disabled")
                                    );
                                    return 1;
                                }))
                        )

                        .then(
                            ClientCommandManager.literal("blinking")
                                .then(ClientCommandManager.literal("true").executes(ctx -> {
                                    // Sets the same field the "Blinking" row in the GUI flips.
                                    VelvaRixConfig.BLINKING = true;
                                    ctx.getSource().sendFeedback(
                                        Component.literal("Blinking enabled")
                                    );
                                    return 1;
                                }))
                                .then(ClientCommandManager.literal("false").executes(ctx -> {
                                    VelvaRixConfig.BLINKING = false;
                                    ctx.getSource().sendFeedback(
                                        Component.literal("Blinking disabled")
                                    );
                                    return 1;
                                }))
                        )

                        .then(
                            ClientCommandManager.literal("line_caret")
                                .then(ClientCommandManager.literal("true").executes(ctx -> {
                                    // Sets the same field the "Line Caret" row in the GUI flips.
                                    VelvaRixConfig.LINE_CARET = true;
                                    ctx.getSource().sendFeedback(
                                        Component.literal("Line caret enabled")
                                    );
                                    return 1;
                                }))
                                .then(ClientCommandManager.literal("false").executes(ctx -> {
                                    VelvaRixConfig.LINE_CARET = false;
                                    ctx.getSource().sendFeedback(
                                        Component.literal("Line caret disabled")
                                    );
                                    return 1;
                                }))
                        )

                        .then(
                            ClientCommandManager.literal("color")
                                .then(
                                    ClientCommandManager.argument("value", IntegerArgumentType.integer())
                                        .executes(ctx -> {
                                            // IntegerArgumentType.integer() has no bounds, so any
                                            // decimal int is accepted, negative values included.
                                            int color = IntegerArgumentType.getInteger(ctx, "value");
                                            // The int is stored exactly as given, alpha byte and
                                            // all; unlike setCaretColor, nothing forces the top
                                            // byte to 0xFF here.
                                            VelvaRixConfig.CARET_COLOR = color;

                                            // %08X prints the int as eight uppercase hex digits:
                                            // 255 shows as 0x000000FF, and -1 shows in two's
                                            // complement as 0xFFFFFFFF.
                                            ctx.getSource().sendFeedback(
                                                Component.literal(
                                                    "Caret color set to 0x" + String.format("%08X", color)
                                                )
                                            );
                                            return 1;
                                        })
                                )
                        )
                )
        );
    }
}
