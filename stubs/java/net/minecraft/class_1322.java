// Stand-in for Minecraft's EntityAttributeModifier.
package net.minecraft;

import java.util.UUID;

public record class_1322(UUID method_6189, String name, double method_6186, class_1323 method_6182) {
    /**
     * Only MULTIPLY_TOTAL exists here; the game also has ADDITION and MULTIPLY_BASE.
     */
    public enum class_1323 { field_6331 }
}
