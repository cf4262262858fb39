/*
 * Uses Mixin-generated accessors to expose the saturationLevel and exhaustion fields of
 * class_1702. Casting a class_1702 to this interface lets code read saturation and overwrite both
 * fields.
 */
package de.zenderen.spiceoffabric.mixin;

import net.minecraft.class_1702;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1702.class)
public interface HungerManagerAccessor {
    @Accessor("saturationLevel")
    void setSaturationLevel(float saturationLevel);

    @Accessor("saturationLevel")
    float getSaturationLevel();

    @Accessor("exhaustion")
    void setExhaustion(float exhaustion);
}
