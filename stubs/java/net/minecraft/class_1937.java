// Stand-in for Minecraft's World: the server's or the client's, each with its recipe manager.
package net.minecraft;

public class class_1937 {
    public final boolean field_9236;
    private final class_1863 recipeManager;

    public class_1937(boolean isClient, class_1863 recipeManager) {
        this.field_9236 = isClient;
        this.recipeManager = recipeManager;
    }

    public class_1863 method_8433() {
        return recipeManager;
    }
}
