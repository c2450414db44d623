package com.taltevik.romeclient.emoji

/**
 * The emoji list that the server sent last; it is empty until the first sync.
 */
object EmojiRegistry {
    var emojis: List<EmojiEntry> = emptyList()
        private set

    // Distinct categories in list order; the picker shows one tab for each.
    val categories: List<String> get() = emojis.map { it.category }.distinct()

    fun byCategory(category: String): List<EmojiEntry> = emojis.filter { it.category == category }

    // EmojiChannelClient calls this on the client thread.
    fun update(list: List<EmojiEntry>) {
        emojis = list
    }
}
