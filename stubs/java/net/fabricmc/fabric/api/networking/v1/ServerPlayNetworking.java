// Stand-in for Fabric API's server networking: a packet goes to the receiver that the client
// registered for its channel, as a copy of the bytes, the way it would cross the connection.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public final class ServerPlayNetworking {
    public static boolean canSend(class_3222 player, class_2960 channel) {
        return ClientPlayNetworking.RECEIVERS.containsKey(channel);
    }

    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        ClientPlayNetworking.PlayChannelHandler receiver = ClientPlayNetworking.RECEIVERS.get(channel);
        if (receiver == null) throw new IllegalStateException("The client cannot receive " + channel);
        receiver.receive(class_310.method_1551(), null, new class_2540(Unpooled.copiedBuffer(buf.buffer())), null);
    }
}
