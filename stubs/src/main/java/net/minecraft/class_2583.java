// Stand-in for Minecraft's Style: only its font is kept.
package net.minecraft;

public record class_2583(class_11719 font) {
    public static final class_2583 field_24360 = new class_2583(null);

    public class_2583 method_27704(class_11719 font) {
        return new class_2583(font);
    }
}
