/*
 * Receives the server's emoji list in chunks and installs it in EmojiRegistry. register must run
 * first: it binds the payload codec in both directions and routes incoming data to handleRaw.
 * handleRaw passes list packets to handleEmojiChunk, which holds each chunk in pendingChunks until
 * all expected indices are present, then merges them and publishes the result.
 */
package com.taltevik.romeclient.network

import com.taltevik.romeclient.emoji.EmojiEntry
import com.taltevik.romeclient.emoji.EmojiRegistry
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry
import net.minecraft.class_310

object EmojiChannelClient {

    private const val PACKET_LIST: Byte = 1

    // Emoji list chunks received so far, keyed by chunk index
    private val pendingChunks = mutableMapOf<Int, List<EmojiEntry>>()
    private var expectedTotalChunks = -1

    fun register() {
        PayloadTypeRegistry.playS2C().register(RawChannelPayload.ID, RawChannelPayload.CODEC)
        PayloadTypeRegistry.playC2S().register(RawChannelPayload.ID, RawChannelPayload.CODEC)

        ClientPlayNetworking.registerGlobalReceiver(RawChannelPayload.ID) { payload, _ ->
            handleRaw(payload.data)
        }
    }

    private fun handleRaw(data: ByteArray) {
        val input = DataInputStream(ByteArrayInputStream(data))
        // The first byte is the packet type. For an unknown type, the rest of the data is ignored.
        val packetType = input.readByte()

        when (packetType) {
            PACKET_LIST -> handleEmojiChunk(input)
            else -> println("[RomeClient] Unknown packet type: $packetType")
        }
    }

    /**
     * The layout is an int entry count, an int chunk index and an int total, then four
     * DataInputStream UTF strings for each entry.
     */
    private fun handleEmojiChunk(input: DataInputStream) {
        val entryCount = input.readInt()
        val chunkIndex = input.readInt()
        val totalChunks = input.readInt()

        val emojis = (0 until entryCount).map {
            EmojiEntry(input.readUTF(), input.readUTF(), input.readUTF(), input.readUTF())
        }

        // Chunk 0 resets the state, so any partial earlier sync is dropped.
        if (chunkIndex == 0) {
            pendingChunks.clear()
            expectedTotalChunks = totalChunks
        }

        pendingChunks[chunkIndex] = emojis

        // Example: with a total of 3, chunks 0, 2 and 1 give a size of 3 and merge in the order 0,
        // 1, 2. A repeated index overwrites its chunk and is not counted twice.
        if (pendingChunks.size == expectedTotalChunks && expectedTotalChunks > 0) {
            val allEmojis = (0 until expectedTotalChunks).flatMap { pendingChunks[it] ?: emptyList() }
            pendingChunks.clear()
            expectedTotalChunks = -1
            println("[RomeClient] Synced ${allEmojis.size} emoji(s) from server.")
            class_310.method_1551().execute { EmojiRegistry.update(allEmojis) }
        }
    }
}
