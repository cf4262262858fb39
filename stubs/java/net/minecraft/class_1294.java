// Stand-in for Minecraft's StatusEffects (the harmful ones the mod checks).
package net.minecraft;

public final class class_1294 {
    public static final class_1291 field_5903 = register("hunger");
    public static final class_1291 field_5899 = register("poison");
    public static final class_1291 field_5916 = register("nausea");
    public static final class_1291 field_5920 = register("wither");
    public static final class_1291 field_5911 = register("weakness");
    public static final class_1291 field_5909 = register("slowness");
    public static final class_1291 field_5901 = register("mining_fatigue");
    public static final class_1291 field_5919 = register("blindness");

    private static class_1291 register(String path) {
        // Created with no category or colour, both of which Minecraft's status effects carry.
        return class_2378.method_10230(class_7923.field_41174, new class_2960(path), new class_1291());
    }
}
