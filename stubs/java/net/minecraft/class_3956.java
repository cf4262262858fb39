// Stand-in for Minecraft's RecipeType.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3956<T extends class_1860<?>> {
    private static final Map<String, class_3956<JsonRecipe>> BY_ID = new HashMap<>();

    public static final class_3956<JsonRecipe> field_17545 = register("crafting");
    public static final class_3956<JsonRecipe> field_17546 = register("smelting");
    public static final class_3956<JsonRecipe> field_17547 = register("blasting");
    public static final class_3956<JsonRecipe> field_17548 = register("smoking");
    public static final class_3956<JsonRecipe> field_17549 = register("campfire_cooking");

    private final String id;

    private class_3956(String id) {
        this.id = id;
    }

    private static class_3956<JsonRecipe> register(String id) {
        class_3956<JsonRecipe> type = new class_3956<>(id);
        BY_ID.put("minecraft:" + id, type);
        return type;
    }

    /** The type a recipe file's "type" names: the crafting ones all share CRAFTING. */
    public static class_3956<JsonRecipe> byName(String type) {
        // Stonecutting and smithing files give null here, because those types, which Minecraft
        // has, are not registered.
        return type.startsWith("minecraft:crafting_") ? field_17545 : BY_ID.get(type);
    }

    @Override
    public String toString() {
        return id;
    }
}
