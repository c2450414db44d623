/*
 * Shows an emoji picker panel anchored to the bottom-right of the screen, with category tabs, a
 * search field and a scrolling grid. Every change of tab, search text or scroll position calls
 * rebuildWidgets. That call clears all widgets and recreates them from EmojiRegistry, filtered by
 * the fields selectedCategory and searchQuery, which survive rebuilds. Rendering draws the panel,
 * then the tabs and search field, then the emoji buttons clipped to the grid, then a scrollbar.
 * Clicking an emoji builds a shortcode and opens a fresh class_408 whose text is the original chat
 * text with the shortcode inserted at the cursor.
 */
package com.taltevik.romeclient.gui

import com.taltevik.romeclient.emoji.EmojiEntry
import com.taltevik.romeclient.emoji.EmojiRegistry
import net.minecraft.class_11719
import net.minecraft.class_2561
import net.minecraft.class_2583
import net.minecraft.class_2960
import net.minecraft.class_332
import net.minecraft.class_342
import net.minecraft.class_408
import net.minecraft.class_4185
import net.minecraft.class_437
import net.minecraft.class_7919

class EmojiPickerScreen(
    private val chatScreen: class_408
) : class_437(class_2561.method_43470("Emojis")) {

    companion object {
        private const val PANEL_W = 280
        private const val PANEL_H = 240
        private const val TAB_H = 20
        private const val SEARCH_H = 20
        private const val CELL_SIZE = 18
        /**
         * 13 columns of 18px plus the 5px left pad take 239px, which fits inside the 280px panel.
         */
        private const val COLS = 13
        private const val PAD = 5
    }

    // Layout coordinates set from the screen size in method_25426
    private var panelX = 0
    private var panelY = 0

    /**
     * The grid starts below the tab strip, the search row and a 1px separator line, at panelY +
     * 42. That makes gridH 240 - 42 = 198.
     */
    private val gridTop get() = panelY + TAB_H + SEARCH_H + 2
    private val gridBottom get() = panelY + PANEL_H
    private val gridH get() = gridBottom - gridTop

    private var selectedCategory = ""
    /**
     * This is a pixel offset, clamped to 0..maxScroll only in the scroll handler, and reset to 0
     * on init, tab change and search change.
     */
    private var scrollOffset = 0
    private var maxScroll = 0
    private var searchQuery = ""

    // Widget references for rebuilding on category/search change
    private val tabButtons = mutableListOf<class_4185>()
    private val emojiButtons = mutableListOf<Pair<class_4185, EmojiEntry>>()
    private var searchField: class_342? = null

    override fun method_25426() {
        // The panel's right edge sits 2px from the screen edge. A height of 270 gives panelY = 270
        // - 22 - 240 - 4 = 4.
        panelX = field_22789 - PANEL_W - 2
        panelY = field_22790 - 22 - PANEL_H - 4
        // Each init resets the tab to the first category, or "" when there are none; searchQuery
        // is kept.
        selectedCategory = EmojiRegistry.categories.firstOrNull() ?: ""
        scrollOffset = 0
        rebuildWidgets()
    }

    private fun rebuildWidgets() {
        // Clear all old widgets
        method_37067()
        tabButtons.clear()
        emojiButtons.clear()
        recalcMaxScroll()

        // Rebuild search field
        val sf = class_342(
            field_22793, panelX + PAD, panelY + TAB_H + 2,
            PANEL_W - PAD * 2, SEARCH_H - 2,
            class_2561.method_43470("Search")
        )
        // The query is restored before the listener is attached at method_1863, so restoring it
        // cannot trigger a rebuild.
        sf.method_1852(searchQuery)
        sf.method_1880(32)   // max chars
        sf.method_47404(class_2561.method_43470("Search emojis..."))
        // Each edit of the text rebuilds every widget, including a new search field.
        sf.method_1863 { q ->
            searchQuery = q
            scrollOffset = 0
            rebuildWidgets()
        }
        searchField = sf
        method_37063(sf)

        // Category tab buttons
        var tabX = panelX + PAD
        for (cat in EmojiRegistry.categories) {
            // The "default" category shows ★; other names are cut to 6 characters, and each tab is
            // the text width plus 8px wide.
            val label = if (cat == "default") "★" else cat.take(6)
            val tw = field_22793.method_1727(label) + 8
            val btn = class_4185.method_46430(
                class_2561.method_43470(label)
            ) { _ -> selectedCategory = cat; searchQuery = ""; scrollOffset = 0; rebuildWidgets() }
                .method_46434(tabX, panelY + 1, tw, TAB_H - 2)
                .method_46431()
            tabButtons.add(btn)
            method_37063(btn)
            tabX += tw + 2
        }

        // Build individual emoji buttons for the current filtered view
        val emojis = filteredEmojis()
        val startX = panelX + PAD
        val startY = gridTop + PAD

        // Entry i = 27 lands at col 1, row 2, so bx = startX + 18 and by = startY + 36 -
        // scrollOffset.
        emojis.forEachIndexed { i, entry ->
            val col = i % COLS
            val row = i / COLS
            val bx = startX + col * CELL_SIZE
            // Every entry gets a button, hidden below when scrolled wholly out of the grid; drawing
            // is clipped to the grid by the scissor in method_25394.
            val by = startY + row * CELL_SIZE - scrollOffset

            // A blank or "default" category gives ":smile:"; any other gives ":cat/smile:".
            val shortcode = if (entry.category == "default" || entry.category.isBlank()) {
                ":${entry.name}:"
            } else {
                ":${entry.category}/${entry.name}:"
            }
            val fontId = entry.fontKey.substringBefore(':')
            val fontName = entry.fontKey.substringAfter(':')
            val fontSource = class_11719.class_11721(
                class_2960.method_60655(fontId, fontName)
            )
            val label = class_2561.method_43470(entry.unicodeChar)
                .method_10862(class_2583.field_24360.method_27704(fontSource))
            val btn = class_4185.method_46430(
                label
            ) { _ ->
                insertIntoChat(shortcode)
            }
                .method_46434(bx, by, CELL_SIZE - 1, CELL_SIZE - 1)
                .method_46436(class_7919.method_47407(class_2561.method_43470(shortcode)))
                .method_46431()
            // A button shows if any of its 17px overlaps the grid. For row 0 with scrollOffset 30,
            // by = panelY + 17 and its bottom is panelY + 34, which is not below gridTop at panelY
            // + 42, so it is hidden.
            btn.field_22764 = by + CELL_SIZE - 1 > gridTop && by < gridBottom

            emojiButtons.add(btn to entry)
            method_37063(btn)
        }
    }

    /**
     * Text and cursor come by reflection from a field named "chatField", or else from the first
     * declared class_342 field. If neither yields a class_342, the shortcode is inserted into
     * empty text at position 0.
     */
    private fun insertIntoChat(shortcode: String) {
        // Get current text from the chat field
        var currentText = ""
        var cursorPos = 0
        try {
            val fieldObj = class_408::class.java.getDeclaredField("chatField")
            fieldObj.isAccessible = true
            (fieldObj.get(chatScreen) as? class_342)?.let {
                currentText = it.method_1882()
                cursorPos = it.method_1881()
            }
        } catch (_: Exception) {
            // Fallback: use the first class_342 field declared on the chat screen
            val field = class_408::class.java.declaredFields
                .firstOrNull { f -> f.type == class_342::class.java }
            field?.isAccessible = true
            field?.get(chatScreen)?.let {
                (it as? class_342)?.let { tf ->
                    currentText = tf.method_1882()
                    cursorPos = tf.method_1881()
                }
            }
        }

        // With "hi there", cursor 2 and ":smile:", this gives "hi:smile: there".
        val before = currentText.substring(0, cursorPos)
        val after = currentText.substring(cursorPos)
        val newText = before + shortcode + after

        // Reopen the chat screen with the new text
        // A new class_408 is opened with the combined text instead of editing the existing field.
        field_22787!!.method_1507(class_408(newText, false))
        chatScreen.method_25395(null)
    }

    private fun filteredEmojis(): List<EmojiEntry> {
        val base = EmojiRegistry.byCategory(selectedCategory)
        // Matching is a case-insensitive substring test on the name only, within the selected
        // category.
        return if (searchQuery.isBlank()) base
        else base.filter { it.name.contains(searchQuery, ignoreCase = true) }
    }

    private fun recalcMaxScroll() {
        val total = filteredEmojis().size
        // The row count rounds up. 40 emojis make 4 rows and 82px, under 198, so maxScroll is 0.
        // 200 emojis make 16 rows and 298px, so maxScroll is 100.
        val rows = (total + COLS - 1) / COLS
        val contentH = rows * CELL_SIZE + PAD * 2
        maxScroll = maxOf(0, contentH - gridH)
    }

    override fun method_25401(mouseX: Double, mouseY: Double, horizontalAmount: Double, verticalAmount: Double): Boolean {
        // Scrolling works only over the grid area. Each unit of vertical amount moves one 18px
        // row, and a positive amount lowers the offset; a rebuild then repositions every button.
        if (mouseX >= panelX && mouseX <= panelX + PANEL_W && mouseY >= gridTop && mouseY <= gridBottom) {
            scrollOffset = (scrollOffset - (verticalAmount * CELL_SIZE).toInt()).coerceIn(0, maxScroll)
            rebuildWidgets()
            return true
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount)
    }

    override fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        // Background
        context.method_25294(panelX, panelY, panelX + PANEL_W, panelY + PANEL_H, 0xF0202225.toInt())
        context.method_25294(panelX, panelY + TAB_H, panelX + PANEL_W, panelY + TAB_H + 1, 0xFF36383D.toInt())
        context.method_25294(panelX, panelY + TAB_H + SEARCH_H + 1, panelX + PANEL_W, panelY + TAB_H + SEARCH_H + 2, 0xFF36383D.toInt())
        // Border
        drawBorder(context, panelX, panelY, PANEL_W, PANEL_H, 0xFF36383D.toInt())

        // Draw tabs and search field
        tabButtons.forEach { it.method_25394(context, mouseX, mouseY, delta) }
        // super is never called here, so widgets registered with method_37063 are drawn only by
        // these explicit calls. That lets the emoji buttons be drawn inside the scissor.
        searchField?.method_25394(context, mouseX, mouseY, delta)

        // Enable scissor (clipping) for the grid area
        context.method_44379(panelX, gridTop, panelX + PANEL_W, gridBottom)

        emojiButtons.forEach { (btn, _) ->
            btn.method_25394(context, mouseX, mouseY, delta)
        }

        // The scissor is disabled before the scrollbar, which is drawn unclipped.
        context.method_44380()

        // Scrollbar
        if (maxScroll > 0) {
            // The thumb is sized by the visible fraction, with a minimum of 12px. For gridH 198
            // and maxScroll 100 it is 198 / 298 * 198, so 131px. Offset 50 then puts thumbY at
            // gridTop + 33.
            val thumbH = maxOf(12, (gridH.toFloat() / (gridH + maxScroll) * gridH).toInt())
            val thumbY = gridTop + (scrollOffset.toFloat() / maxScroll * (gridH - thumbH)).toInt()
            context.method_25294(panelX + PANEL_W - 3, gridTop, panelX + PANEL_W - 1, gridBottom, 0x44FFFFFF)
            context.method_25294(panelX + PANEL_W - 3, thumbY, panelX + PANEL_W - 1, thumbY + thumbH, 0xBBFFFFFF.toInt())
        }
    }

    /**
     * Draws four 1px bars along the inner edges of the rectangle.
     */
    private fun drawBorder(context: class_332, x: Int, y: Int, w: Int, h: Int, color: Int) {
        context.method_25294(x, y, x + w, y + 1, color)
        context.method_25294(x, y + h - 1, x + w, y + h, color)
        context.method_25294(x, y, x + 1, y + h, color)
        context.method_25294(x + w - 1, y, x + w, y + h, color)
    }

    override fun method_25421(): Boolean = false

}
