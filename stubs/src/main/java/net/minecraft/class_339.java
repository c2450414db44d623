// Stand-in for Minecraft's ClickableWidget: bounds, visibility, a message and a tooltip, and the
// input that a screen hands to its children.
package net.minecraft;

public abstract class class_339 {
    protected int x, y, width, height;
    protected final class_2561 message;
    class_7919 tooltip;
    public boolean field_22764 = true;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public boolean method_25405(double mouseX, double mouseY) {
        return field_22764 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        method_48579(context, mouseX, mouseY);
        if (tooltip != null && method_25405(mouseX, mouseY)) context.drawTooltip(tooltip.text(), mouseX, mouseY);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY);

    /**
     * This stub always returns false. Minecraft's ClickableWidget takes a click inside its bounds
     * while it is interactable, calls onClick and returns true.
     */
    public boolean method_25402(class_11909 click, boolean doubled) {
        return false;
    }

    public boolean method_25400(char chr) {
        return false;
    }

    public boolean method_25404(String key) {
        return false;
    }
}
