package com.taltevik.romeclient

import com.taltevik.romeclient.emoji.EmojiRegistry
import com.taltevik.romeclient.mixin.ChatInputSuggestorAccessor
import com.taltevik.romeclient.mixin.SuggestionWindowAccessor
import net.minecraft.class_4717
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SyncTest {
    private fun names() = EmojiRegistry.emojis.map { it.name }

    @Test
    fun `the loader runs the client entrypoint and applies the mixins`() {
        assertTrue("Unknown packet type: 2" in client("send 02"))
        assertTrue(ChatInputSuggestorAccessor::class.java.isAssignableFrom(class_4717::class.java))
        // class_4717 and its nested class implement the accessor interfaces only after Mixin has
        // transformed them.
        assertTrue(SuggestionWindowAccessor::class.java.isAssignableFrom(class_4717.class_464::class.java))
    }

    @Test
    fun `chunks sent in the order 0, 2, 1 are synced in index order`() {
        val printed = client(
            chunk(0, 3, "default|smile|☺|minecraft:default"),
            chunk(2, 3, "|wave|👋|rome:hands"),
            chunk(1, 3, "animals|cat|🐱|rome:animals", "animals|dog|🐶|rome:animals"),
        )
        assertTrue("Synced 4 emoji(s) from server." in printed)
        assertEquals(listOf("smile", "cat", "dog", "wave"), names())
        // Categories keep the order in which they first appear, and the blank one is included.
        assertEquals(listOf("default", "animals", ""), EmojiRegistry.categories)
        assertEquals(listOf("cat", "dog"), EmojiRegistry.byCategory("animals").map { it.name })
    }

    @Test
    fun `a chunk 0 drops an unfinished batch, a total of 0 never completes, an unknown type changes nothing`() {
        client(chunk(0, 1, "default|old|o|f"))
        // Chunk 0 discards stale, and the new batch still lacks index 1, so nothing is synced.
        client(chunk(1, 2, "default|stale|s|f"), chunk(0, 2, "default|a|a|f"))
        client(chunk(0, 0, "default|zero|z|f"), chunk(1, 0, "default|zero|z|f"))
        assertEquals(listOf("old"), names())
        // The unknown packet between the two chunks leaves the pending batch intact.
        client(chunk(0, 2, "default|a|a|f"), "send 02", chunk(1, 2, "default|b|b|f"))
        assertEquals(listOf("a", "b"), names())
    }
}
