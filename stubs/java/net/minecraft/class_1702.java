// Stand-in for Minecraft's HungerManager.
package net.minecraft;

public class class_1702 {
    private int field_7787 = 20;
    private float field_7789 = 5.0f;
    /**
     * Nothing raises exhaustion or drains food over time; the game's update and addExhaustion do
     * that, and no foodTickTimer is saved.
     */
    private float field_7788;

    public void method_7585(int food, float saturationModifier) {
        field_7787 = Math.min(food + field_7787, 20);
        field_7789 = Math.min(field_7789 + food * saturationModifier * 2.0f, field_7787);
    }

    public void method_7579(class_1792 item, class_1799 stack) {
        class_4174 food = item.method_19264();
        if (food != null) method_7585(food.method_19230(), food.method_19231());
    }

    public int method_7586() {
        return field_7787;
    }

    public void method_7580(int foodLevel) {
        field_7787 = foodLevel;
    }

    public float method_7589() {
        return field_7789;
    }

    public float getExhaustion() {
        return field_7788;
    }

    public boolean method_7587() {
        return field_7787 < 20;
    }

    public void method_7584(class_2487 nbt) {
        if (nbt.method_10545("foodLevel")) {
            field_7787 = nbt.method_10550("foodLevel");
            field_7789 = nbt.method_10583("foodSaturationLevel");
            field_7788 = nbt.method_10583("foodExhaustionLevel");
        }
    }

    public void method_7582(class_2487 nbt) {
        nbt.method_10569("foodLevel", field_7787);
        nbt.method_10548("foodSaturationLevel", field_7789);
        nbt.method_10548("foodExhaustionLevel", field_7788);
    }
}
