/*
 * Wraps class_1799's finishUsing with a set at HEAD and a clear at RETURN on EatingPlayerTracker.
 * Code called inside it on the same thread, such as the eat hook, can then find the class_3222
 * user. Both injections test the same condition, so a clear only follows a matching set.
 */
package de.zenderen.spiceoffabric.mixin;

import de.zenderen.spiceoffabric.util.EatingPlayerTracker;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public abstract class MixinItemStackFinishUsing {
    @Inject(method = "finishUsing", at = @At("HEAD"))
    private void onFinishUsingHead(class_1937 world, class_1309 user, CallbackInfoReturnable<class_1799> cir) {
        // A user is stored only when it is a class_3222 and field_9236 is false.
        if (!world.field_9236 && user instanceof class_3222) {
            EatingPlayerTracker.setCurrentPlayer((class_3222) user);
        }
    }

    @Inject(method = "finishUsing", at = @At("RETURN"))
    private void onFinishUsingReturn(class_1937 world, class_1309 user, CallbackInfoReturnable<class_1799> cir) {
        if (!world.field_9236 && user instanceof class_3222) {
            EatingPlayerTracker.clearCurrentPlayer();
        }
    }
}
