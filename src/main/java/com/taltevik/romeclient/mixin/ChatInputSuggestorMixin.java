/*
 * Adds emoji shortcode suggestions at the end of class_4717's method_23934. The injected code
 * finds a colon-started word ending at the cursor and ranks EmojiRegistry entries against the text
 * after that colon. It then stores an already-completed Brigadier suggestion set in field_21611
 * and calls method_23920(false) right away. Suggestions start at the colon, so picking one
 * replaces the colon and the typed query with a full :name: or :category/name: shortcode.
 */
package com.taltevik.romeclient.mixin;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.taltevik.romeclient.emoji.EmojiEntry;
import com.taltevik.romeclient.emoji.EmojiRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_342;
import net.minecraft.class_4717;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4717.class)
public abstract class ChatInputSuggestorMixin {

    @Shadow @Final
    class_342 field_21599;

    @Shadow @Nullable
    private CompletableFuture<Suggestions> field_21611;

    @Shadow @Final
    private boolean field_21601;

    @Shadow
    public abstract void method_23920(boolean bl);

    @Inject(method = "method_23934", at = @At("TAIL"), cancellable = true)
    private void injectEmojiSuggestions(CallbackInfo ci) {
        String text = this.field_21599.method_1882();
        int cursor = this.field_21599.method_1881();
        // Only text before the cursor counts, so anything typed after it never affects matching.
        String upToCursor = text.substring(0, cursor);

        // Input starting with '/' is left to the original suggestions unless field_21601 is true.
        if (!upToCursor.isEmpty() && upToCursor.charAt(0) == '/' && !this.field_21601) return;

        int colonIdx = -1;
        // The backward scan stops at a space, so the colon must sit in the word that ends at the
        // cursor. For "hi :sm", colonIdx is 3 and the query is "sm"; for "a: b", the space at
        // index 2 ends the scan and nothing is suggested.
        for (int i = upToCursor.length() - 1; i >= 0; i--) {
            char c = upToCursor.charAt(i);
            if (c == ' ') break;
            if (c == ':') { colonIdx = i; break; }
        }
        if (colonIdx == -1) return;

        String rawQuery = upToCursor.substring(colonIdx + 1);
        if (rawQuery.contains(":")) return;

        List<EmojiEntry> matches = buildMatches(rawQuery);
        if (matches.isEmpty()) return;

        List<String> suggestionStrings = new ArrayList<>();
        for (EmojiEntry entry : matches) {
            suggestionStrings.add(toShortcode(entry));
        }

        // Starting the builder at colonIdx makes each suggestion cover the range from the colon to
        // the cursor, which is 3 to 6 for "hi :sm".
        SuggestionsBuilder builder = new SuggestionsBuilder(upToCursor, colonIdx);
        for (String s : suggestionStrings) {
            builder.suggest(s);
        }
        this.field_21611 = CompletableFuture.completedFuture(builder.build());

        // On an already completed future, thenRun runs the lambda at once on this thread, so
        // method_23920(false) is called before the method returns.
        this.field_21611.thenRun(() -> {
            if (this.field_21611 != null && this.field_21611.isDone()) {
                this.method_23920(false);
            }
        });

        ci.cancel();
    }

    @Unique
    private List<EmojiEntry> buildMatches(String rawQuery) {
        List<EmojiEntry> all = EmojiRegistry.INSTANCE.getEmojis();

        if (rawQuery.isBlank()) {
            return new ArrayList<>(all);
        }

        String q = rawQuery.toLowerCase();
        boolean hasSlash = q.contains("/");

        List<EmojiEntry> t1 = new ArrayList<>();
        List<EmojiEntry> t2 = new ArrayList<>();
        List<EmojiEntry> t3 = new ArrayList<>();
        List<EmojiEntry> t4 = new ArrayList<>();

        for (EmojiEntry e : all) {
            String name = e.getName().toLowerCase();
            String cat  = e.getCategory().toLowerCase();
            // The category is dropped for "default" or blank categories, so a query can match the
            // same text the shortcode shows.
            String fullCode = (cat.equals("default") || cat.isBlank()) ? name : cat + "/" + name;

            if (hasSlash) {
                if (fullCode.startsWith(q)) t1.add(e);
                else if (fullCode.contains(q)) t3.add(e);
            } else {
                if (name.startsWith(q)) t1.add(e);
                else if (fullCode.startsWith(q)) t2.add(e);
                else if (name.contains(q)) t3.add(e);
                else if (cat.contains(q) || fullCode.contains(q)) t4.add(e);
            }
        }

        List<EmojiEntry> result = new ArrayList<>();
        result.addAll(t1); result.addAll(t2); result.addAll(t3); result.addAll(t4);
        return result;
    }

    @Unique
    private String toShortcode(EmojiEntry e) {
        String cat = e.getCategory();
        return (cat.isBlank() || cat.equals("default"))
                ? ":" + e.getName() + ":"
                : ":" + cat + "/" + e.getName() + ":";
    }
}
