// Stand-in for Minecraft's PacketCodec, made from an encoder and a decoder.
package net.minecraft;

public record class_9139<B, V>(ValueFirstEncoder<B, V> encoder, Decoder<B, V> decoder) {
    public static <B, V> class_9139<B, V> method_56438(ValueFirstEncoder<B, V> encoder, Decoder<B, V> decoder) {
        return new class_9139<>(encoder, decoder);
    }

    public interface ValueFirstEncoder<B, V> {
        void encode(V value, B buf);
    }

    public interface Decoder<B, V> {
        V decode(B buf);
    }
}
