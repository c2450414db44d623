// Stand-in for Minecraft's Screen: its size, children and focus, and the input that reaches them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    public int field_22789, field_22790;
    public class_327 field_22793;
    public class_310 field_22787;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    /**
     * The title is dropped here, while Minecraft's Screen keeps it.
     */
    protected class_437(class_2561 title) {
    }

    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_37067();
        method_25426();
    }

    protected void method_25426() {}

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_37067() {
        children.clear();
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : children) child.method_25394(context, mouseX, mouseY, delta);
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_339 child : children) {
            if (child.method_25405(click.x(), click.y())) {
                method_25395(child);
                return child.method_25402(click, doubled);
            }
        }
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    /**
     * Keys arrive as names and only reach the focused child, while Minecraft's Screen also closes
     * on Escape and moves focus on Tab.
     */
    public boolean method_25404(String key) {
        return focused != null && focused.method_25404(key);
    }

    public boolean method_25400(char chr) {
        return focused != null && focused.method_25400(chr);
    }

    public void method_25395(class_339 focused) {
        this.focused = focused;
    }

    public boolean method_25421() {
        return true;
    }
}
