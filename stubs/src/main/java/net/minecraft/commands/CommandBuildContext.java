// Stand-in for Minecraft: the registries that commands are built against (none are used).
package net.minecraft.commands;

public class CommandBuildContext {
}
