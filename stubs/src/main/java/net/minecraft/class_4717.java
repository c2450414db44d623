// Stand-in for Minecraft's ChatInputSuggestor and its SuggestionWindow (class_464). The host has no
// chat suggestions of its own here, so a refresh leaves an empty result.
package net.minecraft;

import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class class_4717 {
    private static final int MAX_ROWS = 10;
    final class_342 field_21599;
    private final boolean field_21601;
    private CompletableFuture<Suggestions> field_21611;
    private class_464 field_21612;
    private boolean field_21614;

    public class_4717(class_342 textField, boolean slashOptional) {
        field_21599 = textField;
        field_21601 = slashOptional;
    }

    public void method_23934() {
        if (!field_21614) field_21612 = null;
        String upToCursor = field_21599.method_1882().substring(0, field_21599.method_1881());
        field_21611 = CompletableFuture.completedFuture(new SuggestionsBuilder(upToCursor, upToCursor.length()).build());
    }

    /**
     * The narrateFirst flag is ignored here, while Minecraft's suggestor uses it to narrate the
     * selected suggestion.
     */
    public void method_23920(boolean narrateFirst) {
        if (field_21611 == null || !field_21611.isDone() || field_21611.join().isEmpty()) return;
        List<Suggestion> list = field_21611.join().getList();
        class_327 renderer = class_310.method_1551().field_1772;
        int width = 0;
        for (Suggestion suggestion : list) width = Math.max(width, renderer.method_1727(suggestion.getText()));
        int x = field_21599.x + renderer.method_1727(field_21599.method_1882().substring(0, list.get(0).start));
        int rows = Math.min(list.size(), MAX_ROWS);
        field_21612 = new class_464(this, new class_768(x - 1, field_21599.y - 3 - rows * 12, width + 1, rows * 12), list);
    }

    public boolean method_23924(String key) {
        return field_21612 != null && field_21612.method_2377(key);
    }

    public void method_23922(class_332 context) {
        if (field_21612 != null) field_21612.method_2373(context, 0, 0);
    }

    public static class class_464 {
        private final class_4717 field_21615;
        private final class_768 field_2771;
        private final List<Suggestion> field_25709;
        private final String field_2768;
        private int field_2766;
        private int field_2769;

        class_464(class_4717 suggestor, class_768 area, List<Suggestion> suggestions) {
            field_21615 = suggestor;
            field_2771 = area;
            field_25709 = suggestions;
            field_2768 = suggestor.field_21599.method_1882();
        }

        /**
         * The mouse position is ignored, so hovering selects nothing, unlike Minecraft's window,
         * which selects the row under the cursor.
         */
        public void method_2373(class_332 context, int mouseX, int mouseY) {
            int x = field_2771.method_3321(), y = field_2771.method_3322();
            context.method_25294(x, y, x + field_2771.method_3319(), y + field_2771.method_3320(), 0xD0000000);
            for (int i = 0; i < Math.min(field_25709.size(), MAX_ROWS); i++) {
                int index = i + field_2769;
                int color = index == field_2766 ? 0xFFFFFF00 : 0xFFAAAAAA;
                class_2561 text = class_2561.method_43470(field_25709.get(index).getText());
                context.method_51439(class_310.method_1551().field_1772, text, x + 1, y + 2 + 12 * i, color, true);
            }
        }

        /**
         * Only up, down and tab are handled, while Minecraft's window also closes on Escape,
         * completes on Enter and reverses Tab with Shift.
         */
        boolean method_2377(String key) {
            switch (key) {
                case "up" -> method_2374(field_2766 - 1);
                case "down" -> method_2374(field_2766 + 1);
                case "tab" -> method_2375();
                default -> { return false; }
            }
            return true;
        }

        private void method_2374(int index) {
            field_2766 = Math.floorMod(index, field_25709.size());
            if (field_2766 < field_2769) field_2769 = field_2766;
            if (field_2766 >= field_2769 + MAX_ROWS) field_2769 = field_2766 - MAX_ROWS + 1;
        }

        public void method_2375() {
            Suggestion suggestion = field_25709.get(field_2766);
            field_21615.field_21614 = true;
            field_21615.field_21599.method_1852(suggestion.apply(field_2768));
            field_21615.field_21599.setCursor(suggestion.start + suggestion.getText().length());
            field_21615.field_21614 = false;
        }
    }
}
