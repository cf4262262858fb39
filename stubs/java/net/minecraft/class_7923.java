// Stand-in for Minecraft's built-in registries.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
    public static final class_2378<class_1291> field_41174 = new class_2378<>();

    /** Fills the registries with the vanilla content this world knows. */
    public static void bootstrap() {
        class_1294.field_5903.getClass();
        class_1802.field_8469.getClass();
    }
}
