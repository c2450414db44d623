// Stand-in for brigadier's SuggestionsBuilder: each suggestion replaces input from start to its end.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;

public class SuggestionsBuilder {
    private final String input;
    private final int start;
    private final List<Suggestion> result = new ArrayList<>();

    public SuggestionsBuilder(String input, int start) {
        this.input = input;
        this.start = start;
    }

    public SuggestionsBuilder suggest(String text) {
        result.add(new Suggestion(start, input.length(), text));
        return this;
    }

    public Suggestions build() {
        return new Suggestions(List.copyOf(result));
    }
}
