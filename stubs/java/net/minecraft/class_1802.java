// Stand-in for Minecraft's Items: the handful of vanilla items this world knows.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792.class_1793());
    public static final class_1792 field_8229 = register("bread", food(5, 0.6f));
    public static final class_1792 field_8279 = register("apple", food(4, 0.3f));
    public static final class_1792 field_8179 = register("carrot", food(3, 0.6f));
    public static final class_1792 field_8176 = register("cooked_beef", food(8, 0.8f));
    public static final class_1792 field_8046 = register("beef", food(3, 0.3f));
    public static final class_1792 field_8511 = register("rotten_flesh", new class_1792.class_1793().method_19265(new class_4174.class_4175()
            .method_19238(4).method_19237(0.1f).method_19239(new class_1293(class_1294.field_5903), 0.8f).method_19242()));
    public static final class_1792 field_8680 = register("spider_eye", new class_1792.class_1793().method_19265(new class_4174.class_4175()
            .method_19238(2).method_19237(0.8f).method_19239(new class_1293(class_1294.field_5899), 1.0f).method_19242()));
    public static final class_1792 field_8600 = register("stick", new class_1792.class_1793());
    public static final class_1792 field_8469 = register("glass_bottle", new class_1792.class_1793());
    /**
     * The potion has no food component, so it cannot be used here; in the game it is drunk and
     * leaves a glass bottle.
     */
    public static final class_1792 field_8574 = register("potion", new class_1792.class_1793().method_7889(1));

    private static class_1792.class_1793 food(int hunger, float saturation) {
        return new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(hunger).method_19237(saturation).method_19242());
    }

    private static class_1792 register(String path, class_1792.class_1793 settings) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960(path), new class_1792(settings));
    }
}
