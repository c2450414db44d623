/*
 * Carries one packet's bytes, unparsed, on a channel id built from "rome" and "emoji_sync".
 * EmojiChannelClient registers CODEC and decodes data itself.
 */
package com.taltevik.romeclient.network

data class RawChannelPayload(val data: ByteArray) : net.minecraft.class_8710 {

    override fun method_56479(): net.minecraft.class_8710.class_9154<RawChannelPayload> = ID

    /**
     * Arrays compare by reference, so equality and the hash use the array contents.
     */
    override fun equals(other: Any?) =
            other is RawChannelPayload && data.contentEquals(other.data)

    override fun hashCode() = data.contentHashCode()

    override fun toString() = "RawChannelPayload(data=${data.contentToString()})"

    companion object {
        val CHANNEL_ID: net.minecraft.class_2960 =
                net.minecraft.class_2960.method_60655("rome", "emoji_sync")
        val ID: net.minecraft.class_8710.class_9154<RawChannelPayload> =
                net.minecraft.class_8710.class_9154(CHANNEL_ID)

        /**
         * The reader copies every byte that is still readable, and no length prefix is written. So
         * one payload always takes up the rest of its buffer.
         */
        val CODEC: net.minecraft.class_9139<net.minecraft.class_2540, RawChannelPayload> =
                net.minecraft.class_9139.method_56438(
                        { payload, buf -> buf.method_52983(payload.data) },
                        { buf ->
                            val bytes = ByteArray(buf.readableBytes())
                            buf.method_52979(bytes)
                            RawChannelPayload(bytes)
                        }
                )
    }
}
