// Stand-in for Fabric API: the client running its own command; feedback goes to its chat, printed here.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.network.chat.Component;

public class FabricClientCommandSource {

    public void sendFeedback(Component message) {
        System.out.println(message.getString());
    }
}
