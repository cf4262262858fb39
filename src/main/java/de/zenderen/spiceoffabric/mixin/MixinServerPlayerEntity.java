package de.zenderen.spiceoffabric.mixin;

import de.zenderen.spiceoffabric.handler.AbsorptionHandler;
import de.zenderen.spiceoffabric.handler.CycleHandler;
import de.zenderen.spiceoffabric.networking.SOFNetworking;
import de.zenderen.spiceoffabric.util.IServerPlayerAccess;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Runs the cycle and absorption handlers at the end of each player tick, and sends the food data
 * when a sync is pending. A new player object starts with one pending, so the client gets its
 * data after join and after respawn.
 */
@Mixin(class_3222.class)
public abstract class MixinServerPlayerEntity implements IServerPlayerAccess {
    @Unique
    private boolean spiceOfFabric_syncPending = true;

    @Override
    public void spiceOfFabric_scheduleFoodDataSync() {
        spiceOfFabric_syncPending = true;
    }

    @Override
    public void spiceOfFabric_foodDataSync() {
        if (spiceOfFabric_syncPending) {
            spiceOfFabric_syncPending = false;
            SOFNetworking.syncFoodData((class_3222) (Object) this);
        }
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void onTick(CallbackInfo ci) {
        class_3222 player = (class_3222) (Object) this;
        CycleHandler.tickPlayer(player);
        AbsorptionHandler.tickPlayer(player);
    }
}
