// Stand-in for Minecraft's ClickableWidget: a box on the screen that can take clicks and focus.
package net.minecraft;

public abstract class class_339 {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    protected class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /**
     * There is no active or visible check here; Minecraft's widget counts the mouse as over it
     * only while active and visible.
     */
    public boolean method_25405(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public abstract void method_25394(class_332 context, int mouseX, int mouseY, float delta);

    public void method_25402(double mouseX, double mouseY, int button) {
    }

    public void method_25400(char chr, int modifiers) {
    }

    public void method_25404(int keyCode, int scanCode, int modifiers) {
    }
}
