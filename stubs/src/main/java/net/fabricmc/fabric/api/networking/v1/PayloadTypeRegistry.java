// Stand-in for Fabric API's PayloadTypeRegistry: the codec registered for each payload id.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<class_2540> PLAY_S2C = new PayloadTypeRegistry<>();
    private static final PayloadTypeRegistry<class_2540> PLAY_C2S = new PayloadTypeRegistry<>();
    private final Map<class_8710.class_9154<?>, class_9139<? super B, ?>> codecs = new HashMap<>();

    public static PayloadTypeRegistry<class_2540> playS2C() {
        return PLAY_S2C;
    }

    public static PayloadTypeRegistry<class_2540> playC2S() {
        return PLAY_C2S;
    }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        // A second codec for the same id silently replaces the first here, whereas Fabric API's
        // register throws an IllegalArgumentException for an id that is already registered.
        codecs.put(id, codec);
    }

    public class_9139<? super B, ?> codec(class_8710.class_9154<?> id) {
        return codecs.get(id);
    }
}
