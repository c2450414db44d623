// Stand-in for brigadier's Suggestion: a text that replaces the range start..end of the input.
package com.mojang.brigadier.suggestion;

public class Suggestion {
    public final int start, end;
    private final String text;

    public Suggestion(int start, int end, String text) {
        this.start = start;
        this.end = end;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public String apply(String input) {
        return input.substring(0, start) + text + input.substring(end);
    }
}
