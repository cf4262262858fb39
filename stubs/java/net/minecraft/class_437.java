// Stand-in for Minecraft's Screen: keeps its widgets, passes clicks to the one under the mouse
// (which takes focus) and typing to the focused one, and draws them after the screen's own drawing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public class_2561 method_25440() {
        return field_22785;
    }

    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.textRenderer;
        this.field_22789 = width;
        this.field_22790 = height;
        method_37067();
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : new ArrayList<>(children)) child.method_25394(context, mouseX, mouseY, delta);
    }

    public void method_25420(class_332 context) {
        // Always a flat fill; Minecraft draws a gradient when a world is loaded, else a texture.
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_339 child : new ArrayList<>(children)) {
            // Focuses whichever child is under the mouse; Minecraft focuses a child only when that
            // child's click handler returns true.
            if (child.method_25405(mouseX, mouseY)) {
                focused = child;
                child.method_25402(mouseX, mouseY, button);
                return true;
            }
        }
        return false;
    }

    public void method_25400(char chr, int modifiers) {
        if (focused != null) focused.method_25400(chr, modifiers);
    }

    public void method_25404(int keyCode, int scanCode, int modifiers) {
        if (focused != null) focused.method_25404(keyCode, scanCode, modifiers);
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }

    protected void method_37067() {
        children.clear();
    }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }
}
