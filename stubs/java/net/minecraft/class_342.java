// Stand-in for Minecraft's TextFieldWidget: typed characters and backspace edit its text.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public String method_1882() {
        return text;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (changedListener != null) changedListener.accept(this.text);
    }

    public void method_1863(Consumer<String> listener) {
        this.changedListener = listener;
    }

    @Override
    public void method_25400(char chr, int modifiers) {
        // Always appends at the end; Minecraft inserts at the cursor, replacing any selection, and
        // skips characters chat disallows.
        if (text.length() < maxLength) method_1852(text + chr);
    }

    @Override
    public void method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 259 && !text.isEmpty()) method_1852(text.substring(0, text.length() - 1));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51433(textRenderer, "[" + text + "]", x + 4, y + (height - 8) / 2, 0xE0E0E0, true);
    }
}
