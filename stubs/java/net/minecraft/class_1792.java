// Stand-in for Minecraft's Item: food items are eaten in 32 ticks when the player can eat.
package net.minecraft;

public class class_1792 {
    private final class_4174 foodComponent;
    private final int maxCount;

    public class_1792(class_1793 settings) {
        this.foodComponent = settings.foodComponent;
        this.maxCount = settings.maxCount;
    }

    public class_4174 method_19264() {
        return foodComponent;
    }

    public int method_7882() {
        return maxCount;
    }

    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + id.method_12836() + "." + id.method_12832();
    }

    public class_2561 method_7848() {
        return class_2561.method_43471(method_7876());
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (foodComponent == null) return class_1271.method_22430(stack);
        // Always passes false; the game passes the food's always-edible flag, so such foods can be
        // eaten at full hunger there.
        if (!user.method_7332(false)) return class_1271.method_22431(stack);
        user.method_6019(hand);
        return class_1271.method_22428(stack);
    }

    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        return foodComponent != null ? user.method_18866(world, stack) : stack;
    }

    public int method_7881(class_1799 stack) {
        // Every food takes 32 ticks here; in the game snack foods take 16.
        return foodComponent != null ? 32 : 0;
    }

    public class_1839 method_7853(class_1799 stack) {
        return foodComponent != null ? class_1839.field_8950 : class_1839.field_8952;
    }

    public boolean method_7886(class_1799 stack) {
        return false;
    }

    public static class class_1793 {
        private class_4174 foodComponent;
        private int maxCount = 64;

        public class_1793 method_19265(class_4174 foodComponent) {
            this.foodComponent = foodComponent;
            return this;
        }

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}
