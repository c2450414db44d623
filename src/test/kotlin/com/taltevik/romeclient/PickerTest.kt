/*
 * Checks, through the printed draw calls, the chat's emoji button, the picker's tabs, search and
 * scrolling grid, hover shortcodes and insertion at the chat cursor. Each client call continues
 * the session of the calls before it, so the synced emojis, the open screen and the chat text
 * carry over between them.
 */
package com.taltevik.romeclient

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

// The picker's panel is at 358,94 on the 640x360 screen: tabs from 363,95, the search field at
// 363,116, the grid from 363,141 in 18 px cells, and the grid box from y 136 to 334.
class PickerTest {
    private val emojis = chunk(
        0, 1, "default|smile|☺|minecraft:default", "default|smirk|😏|rome:faces", "animals|cat|🐱|rome:animals",
        "|wave|👋|rome:hands", "food|smores|🍫|rome:food",
    )

    @Test
    fun `J3 chat gets the emoji button with its tooltip, and a click opens the picker`() {
        val frame = client(chunk(0, 1, "animals|cat|🐱|rome:animals"), "chat", "render 628 334")
        assertTrue(frame.indexOf("fill 618 324 638 344") > frame.indexOf("fill 4 348 640 360"))
        // The glyph is centred in the 20 px box, so with a 6 px glyph x = 618 + (20 - 6) / 2 =
        // 625.
        assertTrue("text 625 330 #FFFFFFFF rome:animals \"🐱\"" in frame)
        // drawTooltip prints the mouse point 628,334 moved by +12 in x and -12 in y.
        assertTrue("tooltip 640 322 \"Emojis\"" in frame)
        assertTrue("screen EmojiPickerScreen" in client("click 628 334"))
        assertTrue("text 625 330 #FFFFFFFF minecraft:default \"☺\"" in client(chunk(0, 1), "chat", "render"))
    }

    @Test
    fun `J4 the picker shows tabs, search and a scrolling grid`() {
        val rows = (1..150).map { "big|e$it|✦|rome:big" }
        val frame = client(chunk(0, 2, "default|smile|☺|f", "verylongname|x|x|f"), chunk(1, 2, rows), "chat", "click 628 334", "render")
        assertTrue("\"★\"" in frame && "\"verylo\"" in frame && "\"big\"" in frame && "\"Search emojis...\"" in frame)
        assertFalse("#BBFFFFFF" in frame)
        val big = client("click 430 104", "scroll 400 200 -1", "render")
        // One scroll step lifts the grid one 18 px row, so its first row moves from y 141 to 123.
        assertTrue("fill 363 123 380 140" in big && "fill 635 152 637 325 #BBFFFFFF" in big)
        // Five more steps down bring the thumb's bottom to the grid box bottom at 334.
        assertTrue("fill 635 161 637 334 #BBFFFFFF" in client("scroll 400 200 -5", "render"))
        assertTrue("fill 635 136 637 309 #BBFFFFFF" in client("scroll 400 200 9", "render"))
        val found = client("click 400 124", "type e14", "render")
        // Only e14 and e140 to e149 contain the query, so 11 glyphs are drawn.
        assertEquals(11, Regex("✦").findAll(found).count())
    }

    @Test
    fun `search keeps to the selected category, and shortcodes drop a default or blank category`() {
        assertTrue("tooltip 380 133 \":smile:\"" in client(emojis, "chat", "click 628 334", "render 368 145"))
        val found = client("click 400 124", "type sm", "render")
        // smores matches the query too, but it lies outside the selected tab.
        assertTrue("😏" in found && "🍫" !in found)
        assertTrue("\":animals/cat:\"" in client("click 390 104", "render 368 145"))
        assertTrue("\":wave:\"" in client("click 429 104", "render 368 145"))
    }

    @Test
    fun `J5 a click on an emoji puts its shortcode at the chat cursor`() {
        // Five left presses move the cursor from 8 to 3, just after "hi ", and the shortcode goes
        // in there with no space added.
        val chat = client(emojis, "chat hi there", *Array(5) { "key left" }, "click 628 334", "click 390 104", "click 368 145", "render")
        assertTrue("\"hi :animals/cat:there\"" in chat)
    }
}
