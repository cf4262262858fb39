// Stand-in for Minecraft's LivingEntity: health, absorption, the max-health attribute and item use.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    private final class_1324 maxHealth = new class_1324(class_5134.field_23716);
    private float health;
    private float absorption;
    private class_1799 activeItemStack = class_1799.field_8037;
    private class_1268 activeHand = class_1268.field_5808;
    private int itemUseTimeLeft;

    protected class_1309(class_1937 world) {
        super(world);
        this.health = method_6063();
    }

    public class_1324 method_5996(class_1320 attribute) {
        return attribute == class_5134.field_23716 ? maxHealth : null;
    }

    public float method_6063() {
        return (float) maxHealth.method_6194();
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0, Math.min(health, method_6063()));
    }

    public float method_6067() {
        return absorption;
    }

    public void method_6073(float amount) {
        this.absorption = Math.max(0, amount);
    }

    public abstract class_1799 method_5998(class_1268 hand);

    public abstract void method_6122(class_1268 hand, class_1799 stack);

    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    public boolean method_6115() {
        return !activeItemStack.method_7960();
    }

    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || method_6115()) return;
        activeItemStack = stack;
        activeHand = hand;
        itemUseTimeLeft = stack.method_7935();
    }

    /**
     * Only takes one item off the stack; the game's LivingEntity.eatFood also plays the eating
     * sound and applies the food's status effects, such as the chance of hunger from rotten flesh.
     */
    public class_1799 method_18866(class_1937 world, class_1799 stack) {
        stack.method_7934(1);
        return stack;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_6115() && --itemUseTimeLeft <= 0 && !world.field_9236) {
            class_1799 result = activeItemStack.method_7910(world, this);
            if (result != activeItemStack) method_6122(activeHand, result);
            activeItemStack = class_1799.field_8037;
        }
    }
}
