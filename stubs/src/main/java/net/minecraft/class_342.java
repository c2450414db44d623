// Stand-in for Minecraft's TextFieldWidget: text with a cursor, a max length, a placeholder drawn
// while it is empty, and a listener told of every change.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private final class_327 renderer;
    private String text = "";
    private int cursor;
    private int maxLength = 32;
    private class_2561 placeholder;
    private Consumer<String> changedListener;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.renderer = renderer;
    }

    public String method_1882() {
        return text;
    }

    public int method_1881() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = Math.max(0, Math.min(text.length(), cursor));
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public void method_1863(Consumer<String> listener) {
        changedListener = listener;
    }

    public void method_1852(String newText) {
        text = newText.length() > maxLength ? newText.substring(0, maxLength) : newText;
        cursor = text.length();
        changed();
    }

    public void method_1867(String inserted) {
        String kept = inserted.substring(0, Math.min(inserted.length(), maxLength - text.length()));
        text = text.substring(0, cursor) + kept + text.substring(cursor);
        cursor += kept.length();
        changed();
    }

    private void changed() {
        if (changedListener != null) changedListener.accept(text);
    }

    @Override
    public boolean method_25400(char chr) {
        // This stub inserts any character and returns true. Minecraft's TextFieldWidget does so
        // only while it is active and only for a valid character.
        method_1867(String.valueOf(chr));
        return true;
    }

    @Override
    public boolean method_25404(String key) {
        // Only left and right are handled here. The real widget also handles backspace, delete,
        // home, end and selection keys.
        if (!key.equals("left") && !key.equals("right")) return false;
        setCursor(cursor + (key.equals("left") ? -1 : 1));
        return true;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY) {
        context.method_25294(x, y, x + width, y + height, 0xFF000000);
        boolean showPlaceholder = text.isEmpty() && placeholder != null;
        class_2561 shown = showPlaceholder ? placeholder : class_2561.method_43470(text);
        context.method_51439(renderer, shown, x + 4, y + (height - 8) / 2, showPlaceholder ? 0xFF707070 : 0xFFE0E0E0, true);
    }
}
