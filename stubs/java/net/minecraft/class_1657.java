// Stand-in for Minecraft's PlayerEntity: hunger, abilities, inventory and stats.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1657 extends class_1309 {
    private final String name;
    private final class_1702 hungerManager = new class_1702();
    private final class_1656 abilities = new class_1656();
    private final class_1661 inventory = new class_1661();
    public final Map<class_3445<?>, Integer> stats = new LinkedHashMap<>();

    public class_1657(class_1937 world, String name) {
        super(world);
        this.name = name;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public void method_7259(class_3445<?> stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    public boolean method_7332(boolean ignoreHunger) {
        // This stub checks the creative-mode flag; the game's canConsume checks the invulnerable
        // ability instead.
        return abilities.field_7477 || ignoreHunger || hungerManager.method_7587();
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        // The off hand is always empty here; the game returns the inventory's off-hand slot.
        return hand == class_1268.field_5808 ? inventory.field_7547.get(inventory.field_7545) : class_1799.field_8037;
    }

    @Override
    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) inventory.field_7547.set(inventory.field_7545, stack);
    }

    @Override
    public class_1799 method_18866(class_1937 world, class_1799 stack) {
        hungerManager.method_7579(stack.method_7909(), stack);
        method_7259(class_3468.field_15372.method_14956(stack.method_7909()));
        return abilities.field_7477 ? stack : super.method_18866(world, stack);
    }
}
