/*
 * Hooks two class_4717.class_464 methods. After method_2375, when the entry at field_2766 in
 * field_25709 is wrapped in colons, it calls method_1867(" ") on the class_342 reached through
 * ChatInputSuggestorAccessor. After method_2373, it walks up to ten listed rows starting at offset
 * field_2769 and matches each row's text against EmojiRegistry shortcodes. For each match it draws
 * a dark box and the entry's character in its own font. toShortcode must build the same strings as
 * in ChatInputSuggestorMixin, or the lookups find nothing.
 */
package com.taltevik.romeclient.mixin;

import com.mojang.brigadier.suggestion.Suggestion;
import com.taltevik.romeclient.emoji.EmojiEntry;
import com.taltevik.romeclient.emoji.EmojiRegistry;

import java.util.List;

import net.minecraft.class_11719;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4717;
import net.minecraft.class_768;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4717.class_464.class)
public abstract class SuggestionWindowMixin {

    @Shadow @Final class_4717 field_21615;
    @Shadow private int field_2766;
    @Shadow @Final private List<Suggestion> field_25709;
    @Shadow private int field_2769;

    @Inject(method = "method_2375", at = @At("TAIL"))
    private void onComplete(CallbackInfo ci) {
        if (field_25709 == null || field_25709.isEmpty()) return;
        // The range check keeps the get call below from throwing, for example when field_2766 is
        // -1.
        if (field_2766 < 0 || field_2766 >= field_25709.size()) return;

        class_342 field = ((ChatInputSuggestorAccessor) field_21615).getTextField();
        String inserted = field_25709.get(field_2766).getText();

        // If we inserted an emoji shortcode, add a trailing space automatically
        if (isEmojiShortcode(inserted)) {
            field.method_1867(" ");
        }
    }

    @Inject(method = "method_2373", at = @At("TAIL"))
    private void onRender(class_332 context, int mouseX, int mouseY, CallbackInfo ci) {
        if (field_25709 == null || field_25709.isEmpty()) return;

        class_768 area = ((SuggestionWindowAccessor) this).getArea();
        class_327 renderer = class_310.method_1551().field_1772;
        // At most ten rows get a glyph, even when the list is longer.
        int visible = Math.min(field_25709.size(), 10);
        // With method_3321 at 100 and method_3319 at 150, the glyph column is 237.
        int glyphX = area.method_3321() + area.method_3319() - 13;

        for (int i = 0; i < visible; i++) {
            Suggestion suggestion = field_25709.get(i + field_2769);
            EmojiEntry entry = findEntry(suggestion.getText());
            if (entry == null) continue;

            // Rows are 12 apart with a 2 offset, so when method_3322 is 50, row 3 is drawn at 88.
            int rowY = area.method_3322() + 2 + 12 * i;
            // The 12 by 11 box uses 0xAA000000, partly transparent black in ARGB.
            context.method_25294(glyphX - 1, rowY - 1, glyphX + 11, rowY + 10, 0xAA000000);

            class_2960 fontId = parseFontId(entry.getFontKey());
            class_2561 glyph = class_2561.method_43470(entry.getUnicodeChar())
                    .method_10862(class_2583.field_24360.method_27704(
                            new class_11719.class_11721(fontId)
                    ));
            context.method_51439(renderer, glyph, glyphX, rowY, 0xFFFFFFFF, false);
        }
    }

    @Unique
    private boolean isEmojiShortcode(String s) {
        // Even a single ":" passes, because it both starts and ends with a colon.
        return s != null && s.startsWith(":") && s.endsWith(":");
    }

    @Unique
    private EmojiEntry findEntry(String shortcode) {
        for (EmojiEntry e : EmojiRegistry.INSTANCE.getEmojis()) {
            if (toShortcode(e).equals(shortcode)) return e;
        }
        return null;
    }

    @Unique
    private String toShortcode(EmojiEntry e) {
        String cat = e.getCategory();
        return (cat.isBlank() || cat.equals("default"))
                ? ":" + e.getName() + ":"
                : ":" + cat + "/" + e.getName() + ":";
    }

    @Unique
    private class_2960 parseFontId(String fontKey) {
        if (fontKey == null || !fontKey.contains(":"))
            return class_2960.method_60655("minecraft", "default");
        int sep = fontKey.indexOf(':');
        return class_2960.method_60655(fontKey.substring(0, sep), fontKey.substring(sep + 1));
    }
}
