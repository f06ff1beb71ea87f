package com.velvarix.config.GUI;

import com.velvarix.config.VelvaRixConfig;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class VelvaRixCustomCommands {

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            registerCommands(dispatcher);
        });
    }

    private static void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.literal("velvarix")

                .then(
                    Commands.literal("enabled")
                        .then(Commands.literal("true").executes(ctx -> {
                            VelvaRixConfig.ENABLED = true;
                            ctx.getSource().sendSuccess(
                                () -> Component.literal("VelvaRix enabled"),
                                false
                            );
                            return 1;
                        }))
                        .then(Commands.literal("false").executes(ctx -> {
                            VelvaRixConfig.ENABLED = false;
                            ctx.getSource().sendSuccess(
                                () -> Component.literal("VelvaRix disabled"),
                                false
                            );
                            return 1;
                        }))
                )

                .then(
                    Commands.literal("settings")

                        .then(
                            Commands.literal("smooth_caret")
                                .then(Commands.literal("true").executes(ctx -> {
                                    VelvaRixConfig.SMOOTH_CARET = true;
                                    ctx.getSource().sendSuccess(
                                        () -> Component.literal("Smooth caret enabled"),
                                        false
                                    );
                                    return 1;
                                }))
                                .then(Commands.literal("false").executes(ctx -> {
                                    VelvaRixConfig.SMOOTH_CARET = false;
                                    ctx.getSource().sendSuccess(
                                        () -> Component.literal("Smooth caret disabled"),
                                        false
                                    );
                                    return 1;
                                }))
                        )

                        .then(
                            Commands.literal("blinking")
                                .then(Commands.literal("true").executes(ctx -> {
                                    VelvaRixConfig.BLINKING = true;
                                    ctx.getSource().sendSuccess(
                                        () -> Component.literal("Blinking enabled"),
                                        false
                                    );
                                    return 1;
                                }))
                                .then(Commands.literal("false").executes(ctx -> {
                                    VelvaRixConfig.BLINKING = false;
                                    ctx.getSource().sendSuccess(
                                        () -> Component.literal("Blinking disabled"),
                                        false
                                    );
                                    return 1;
                                }))
                        )

                        .then(
                            Commands.literal("line_caret")
                                .then(Commands.literal("true").executes(ctx -> {
                                    VelvaRixConfig.LINE_CARET = true;
                                    ctx.getSource().sendSuccess(
                                        () -> Component.literal("Line caret enabled"),
                                        false
                                    );
                                    return 1;
                                }))
                                .then(Commands.literal("false").executes(ctx -> {
                                    VelvaRixConfig.LINE_CARET = false;
                                    ctx.getSource().sendSuccess(
                                        () -> Component.literal("Line caret disabled"),
                                        false
                                    );
                                    return 1;
                                }))
                        )

                        .then(
                            Commands.literal("color")
                                .then(
                                    Commands.argument("value", IntegerArgumentType.integer())
                                        .executes(ctx -> {
                                            int color = IntegerArgumentType.getInteger(ctx, "value");
                                            VelvaRixConfig.CARET_COLOR = color;

                                            ctx.getSource().sendSuccess(
                                                () -> Component.literal(
                                                    "Caret color set to 0x" + String.format("%08X", color)
                                                ),
                                                false
                                            );
                                            return 1;
                                        })
                                )
                        )
                )
        );
    }
}
