// Stand-in for Minecraft's mouse click: where the left button was pressed.
package net.minecraft;

public record class_11909(double x, double y) {}
