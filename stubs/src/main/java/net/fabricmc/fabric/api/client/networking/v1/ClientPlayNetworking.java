// Stand-in for Fabric API's ClientPlayNetworking. receive() plays the connection's part: an
// arriving payload is decoded with the codec registered through PayloadTypeRegistry.playS2C()
// and handed to the receiver registered for its id.
package net.fabricmc.fabric.api.client.networking.v1;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void receive(class_2960 channel, byte[] data) {
        class_8710.class_9154<?> id = new class_8710.class_9154<>(channel);
        class_9139 codec = PayloadTypeRegistry.playS2C().codec(id);
        PlayPayloadHandler handler = RECEIVERS.get(id);
        if (codec == null || handler == null) {
            System.out.println("No receiver for " + channel);
            return;
        }
        handler.receive((class_8710) codec.decoder().decode(new class_2540(Unpooled.wrappedBuffer(data))), null);
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {}
}
