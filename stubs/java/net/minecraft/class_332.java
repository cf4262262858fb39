// Stand-in for Minecraft's DrawContext: records what is drawn, so the host can print it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        drawn.add(String.format("text \"%s\" at %d,%d colour %06X", text, x, y, color & 0xFFFFFF));
        return x + textRenderer.method_1727(text);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        drawn.add("item " + describe(stack) + " at " + x + "," + y);
    }

    public void method_51434(class_327 textRenderer, List<class_2561> lines, int x, int y) {
        drawn.add("tooltip at " + x + "," + y + ":");
        for (class_2561 line : lines) drawn.add("  " + line.getString());
    }

    /** The stack as the hotbar draws it: count, name, id and the tint of layer 0, if any. */
    public static String describe(class_1799 stack) {
        class_326 colors = ColorProviderRegistry.ITEM.get(stack.method_7909());
        return stack.method_7947() + "x " + stack.method_7964().getString() + " (" + class_7923.field_41178.method_10221(stack.method_7909()) + ")"
                + (colors != null ? String.format(" tint %06X", colors.getColor(stack, 0)) : "");
    }
}
