/*
 * On every screen init where the screen is a class_408, this builds a 20x20 button labelled with a
 * random registered emoji drawn in that emoji's own font, or "☺" when the registry is empty. The
 * button is never added to the screen's widget list. Instead, after-render and after-mouse-click
 * hooks bound to that same screen instance draw it and pass clicks to it. Pressing it opens
 * EmojiPickerScreen with this chat screen, so the picker can later build chat text from it. Each
 * call to register adds another AFTER_INIT listener, and so another button on each chat screen.
 */
package com.taltevik.romeclient.client

import com.taltevik.romeclient.emoji.EmojiRegistry
import com.taltevik.romeclient.gui.EmojiPickerScreen
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents
import net.minecraft.class_11719
import net.minecraft.class_2561
import net.minecraft.class_2583
import net.minecraft.class_2960
import net.minecraft.class_408
import net.minecraft.class_4185
import net.minecraft.class_7919
import kotlin.random.Random

object ChatScreenInjector {

    fun register() {
        ScreenEvents.AFTER_INIT.register { client, screen, scaledWidth, scaledHeight ->
            when (screen) {
                is class_408 -> {
                    // Pick a random emoji to show on the button
                    val randomEmoji = EmojiRegistry.emojis.randomOrNull(Random.Default)
                    val buttonLabel = if (randomEmoji != null) {
                        // The fontKey is split at its first ':' into namespace and path, so
                        // "ns:emoji" gives "ns" and "emoji". With no colon, both halves are the
                        // whole string.
                        val fontId = randomEmoji.fontKey.substringBefore(':')
                        val fontName = randomEmoji.fontKey.substringAfter(':')
                        val fontSource = class_11719.class_11721(
                            class_2960.method_60655(fontId, fontName)
                        )
                        // The style carries the font source, so the glyph resolves in the emoji's
                        // font instead of the default one.
                        class_2561.method_43470(randomEmoji.unicodeChar)
                            .method_10862(class_2583.field_24360.method_27704(fontSource))
                    } else {
                        class_2561.method_43470("☺")
                    }

                    val buttonW = 20
                    val buttonH = 20
                    // The button sits 2px from the right edge, so a scaled width of 480 gives
                    // buttonX = 480 - 20 - 2 = 458. Its y is 36 above screen.field_22790.
                    val buttonX = scaledWidth - buttonW - 2
                    val buttonY = screen.field_22790 - 36

                    val button = class_4185.method_46430(
                        buttonLabel
                    ) { _ ->
                        client.method_1507(
                            EmojiPickerScreen(screen)
                        )
                    }
                        .method_46434(buttonX, buttonY, buttonW, buttonH)
                        .method_46436(class_7919.method_47407(class_2561.method_43470("Emojis")))
                        .method_46431()

                    // The button is not a child of the screen, so nothing else draws it; this hook
                    // renders it after each frame of this screen only.
                    ScreenEvents.afterRender(screen).register { _, context, mouseX, mouseY, delta ->
                        button.method_25394(context, mouseX, mouseY, delta)
                    }

                    // The click is forwarded to the button with false as the second argument. The
                    // incoming consumed flag is returned unchanged, so the button never changes
                    // whether the click counts as handled.
                    ScreenMouseEvents.afterMouseClick(screen).register { _, click, consumed ->
                        button.method_25402(click, false)
                        consumed
                    }
                }
            }
        }
    }
}
