// Stand-in for Minecraft's ButtonWidget, its builder and its press action.
package net.minecraft;

public class class_4185 extends class_339 {
    private final class_4241 onPress;

    private class_4185(class_2561 message, class_4241 onPress) {
        super(0, 0, 150, 20, message);
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(new class_4185(message, onPress));
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // This press ignores the active and visible state and which mouse button was used, and
        // plays no sound, unlike Minecraft's ButtonWidget, which checks all of these.
        if (!method_25405(click.x(), click.y())) return false;
        onPress.onPress(this);
        return true;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY) {
        context.method_25294(x, y, x + width, y + height, method_25405(mouseX, mouseY) ? 0xFF707070 : 0xFF404040);
        class_327 renderer = class_310.method_1551().field_1772;
        int labelX = x + (width - renderer.method_1727(message.string)) / 2;
        context.method_51439(renderer, message, labelX, y + (height - 8) / 2, 0xFFFFFFFF, true);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_4185 button;

        class_7840(class_4185 button) {
            this.button = button;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            button.width = width;
            button.height = height;
            return this;
        }

        public class_7840 method_46436(class_7919 tooltip) {
            button.tooltip = tooltip;
            return this;
        }

        public class_4185 method_46431() {
            return button;
        }
    }
}
