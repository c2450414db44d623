/*
 * Checks the suggestion list that a colon in the chat line opens: how it ranks matches, the rows
 * it draws, Tab completion, the glyph backdrop, and the lines that get no suggestions. The rows
 * helper keeps only the text lines printed in the two colours that the rows use.
 */
package com.taltevik.romeclient

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SuggestTest {
    // In registry order, one entry for each tier of the query "sm", last tier first.
    private val tiers = chunk(0, 1, "asm|x|a|f", "default|cosmos|c|f", "smileys|grin|g|f", "default|smile|☺|minecraft:default")

    // The suggestion rows of a frame, top to bottom.
    private fun rows(frame: String) = Regex("text \\d+ \\d+ #FF(?:FFFF00|AAAAAA) \\S+ \"(.*)\"").findAll(frame).map { it.groupValues[1] }.toList()

    @Test
    fun `J6 a colon and a query list matching shortcodes by tier`() {
        // The rows run against registry order: a name starting with sm, then a category starting
        // with it, then a name containing it, then a category containing it.
        assertEquals(listOf(":smile:", ":smileys/grin:", ":cosmos:", ":asm/x:"), rows(client(tiers, "chat", "type hi :sm", "render")))
    }

    @Test
    fun `a blank query lists every emoji, and a query with a slash ranks code prefixes first`() {
        // With only the colon typed, the rows keep registry order.
        assertEquals(listOf(":asm/x:", ":cosmos:", ":smileys/grin:", ":smile:"), rows(client(tiers, "chat", "type :", "render")))
        val slash = client(chunk(0, 1, "bobcats|tom|b|f", "cats|tom|c|f"), "chat", "type :cats/t", "render")
        assertEquals(listOf(":cats/tom:", ":bobcats/tom:"), rows(slash))
    }

    @Test
    fun `J7 tab accepts the suggestion and adds a space`() {
        assertTrue("\"hi :smile: \"" in client(tiers, "chat", "type hi :sm", "key tab", "render"))
    }

    @Test
    fun `J8 each row gets its glyph on a dark backdrop`() {
        val frame = client(tiers, "chat", "type hi :sm", "render")
        // The backdrop is printed just before the glyph and reaches 1 px beyond it on the left and
        // top.
        assertTrue("fill 92 298 104 309 #AA000000\ntext 93 299 #FFFFFFFF minecraft:default \"☺\"" in frame)
    }

    @Test
    fun `a line starting with a slash gets none, and only text before the cursor counts`() {
        assertFalse("#D0000000" in client(tiers, "chat", "type /msg x :sm", "render"))
        // Five left presses put the cursor at 0, so the line becomes ":smthere", but only ":sm" is
        // read. The registry still holds the sync from the line above.
        assertTrue("\":smile:\"" in client("chat there", *Array(5) { "key left" }, "type :sm", "render"))
    }

    @Test
    fun `glyph fonts split at the first colon or fall back to the default, and unknown rows get no glyph`() {
        val frame = client(chunk(0, 1, "default|smile|☺|a:b:c", "default|smirk|😏|nocolon"), "chat", "type :sm", "render")
        assertTrue("a:b:c \"☺\"" in frame && "minecraft:default \"😏\"" in frame)
        assertFalse("#AA000000" in client(chunk(0, 1, "other|x|x|f"), "render"))
    }
}
