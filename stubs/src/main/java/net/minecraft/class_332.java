// Stand-in for Minecraft's DrawContext. No renderer: it prints each draw call as one line, and
// while a scissor box is on it leaves out draws wholly outside it;
// tooltips, which the game draws last, are never clipped.
package net.minecraft;

public class class_332 {
    private int[] scissor;

    private void print(int x1, int y1, int x2, int y2, String line) {
        if (scissor == null || x2 > scissor[0] && x1 < scissor[2] && y2 > scissor[1] && y1 < scissor[3]) {
            System.out.println(line);
        }
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        print(x1, y1, x2, y2, String.format("fill %d %d %d %d #%08X", x1, y1, x2, y2, color));
    }

    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        int right = x + renderer.method_1727(text.string);
        print(x, y, right, y + 9, String.format("text %d %d #%08X %s \"%s\"", x, y, color, text.fontId(), text.string));
        return right;
    }

    public void drawTooltip(class_2561 text, int x, int y) {
        System.out.printf("tooltip %d %d \"%s\"%n", x + 12, y - 12, text.string);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        scissor = new int[] {x1, y1, x2, y2};
    }

    public void method_44380() {
        scissor = null;
    }
}
