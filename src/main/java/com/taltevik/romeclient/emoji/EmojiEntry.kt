package com.taltevik.romeclient.emoji

/**
 * fontKey is split at the first ':'; without one, both halves are the whole key.
 */
data class EmojiEntry(
    val category: String,
    val name: String,
    val unicodeChar: String,
    val fontKey: String        // font id as "namespace:path"
)
