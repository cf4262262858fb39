// Stand-in for Minecraft's EntityAttributeInstance: the base value times (1 + amount) of each
// MULTIPLY_TOTAL modifier.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_1324 {
    private final double baseValue;
    private final Map<UUID, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(class_1320 attribute) {
        this.baseValue = attribute.defaultValue();
    }

    public void method_6200(UUID id) {
        modifiers.remove(id);
    }

    public void method_26837(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.method_6189(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    public Collection<class_1322> method_6195() {
        return modifiers.values();
    }

    public double method_6194() {
        double value = baseValue;
        // No clamp follows; the game clamps the result to the attribute's range, so max health
        // there never drops below 1.
        for (class_1322 modifier : modifiers.values()) value *= 1.0 + modifier.method_6186();
        return value;
    }
}
