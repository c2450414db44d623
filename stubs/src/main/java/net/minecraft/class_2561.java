// Stand-in for Minecraft's Text and MutableText: a literal string with a style.
package net.minecraft;

public class class_2561 {
    public final String string;
    private class_2583 style = class_2583.field_24360;

    private class_2561(String string) {
        this.string = string;
    }

    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    public class_2561 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    public String fontId() {
        return style.font() instanceof class_11719.class_11721 font ? font.id().toString() : "minecraft:default";
    }
}
