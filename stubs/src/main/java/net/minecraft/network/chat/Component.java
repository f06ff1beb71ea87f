// Stand-in for Minecraft: a piece of chat or screen text.
package net.minecraft.network.chat;

@FunctionalInterface
public interface Component {

    String getString();

    static Component literal(String text) {
        return () -> text;
    }
}
