/*
 * Hooks the start of class_1702's eat and forwards the eaten stack to FoodEatHandler.onFoodEaten.
 * Because eat receives no player, it takes the player that MixinItemStackFinishUsing stored
 * earlier on the same thread.
 */
package de.zenderen.spiceoffabric.mixin;

import de.zenderen.spiceoffabric.handler.FoodEatHandler;
import de.zenderen.spiceoffabric.util.EatingPlayerTracker;

import net.minecraft.class_1702;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1702.class)
public abstract class MixinHungerManagerEat {
    @Inject(method = "eat", at = @At("HEAD"))
    private void onEat(class_1792 item, class_1799 stack, CallbackInfo ci) {
        // Get the player from the ThreadLocal tracker
        class_3222 player = EatingPlayerTracker.getCurrentPlayer();
        // The player is null when eat runs outside a finishUsing call that stored one. Items whose
        // method_19264 returns null are skipped as well.
        if (player == null || item.method_19264() == null) {
            return;
        }

        FoodEatHandler.onFoodEaten(player, stack);
    }
}
