/*
 * Attaches a PlayerFoodData to each class_1702 object and carries it through that object's NBT
 * write and read.
 */
package de.zenderen.spiceoffabric.mixin;

import de.zenderen.spiceoffabric.data.PlayerFoodData;
import de.zenderen.spiceoffabric.util.IPlayerDataAccess;

import net.minecraft.class_1702;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Holds the player's food progress on the hunger manager, and saves it into the hunger manager's
 * NBT under PlayerFoodData.getNbtKey().
 */
@Mixin(class_1702.class)
public abstract class MixinHungerManagerData implements IPlayerDataAccess {
    /**
     * Starts empty, so a player with no saved entry still has data to read.
     */
    @Unique
    private PlayerFoodData spiceOfFabric_foodData = new PlayerFoodData();

    @Override
    public PlayerFoodData spiceOfFabric_getFoodData() {
        return spiceOfFabric_foodData;
    }

    @Override
    public void spiceOfFabric_setFoodData(PlayerFoodData foodData) {
        // Replaces the reference outright; this is how the respawn copy hands the old object's
        // data over.
        this.spiceOfFabric_foodData = foodData;
    }

    @Inject(method = "readNbt", at = @At("TAIL"))
    private void onReadNbt(class_2487 nbt, CallbackInfo ci) {
        // Without the key, the freshly created empty data stays in place.
        if (nbt.method_10545(PlayerFoodData.getNbtKey())) {
            spiceOfFabric_foodData = PlayerFoodData.fromNbt(nbt.method_10562(PlayerFoodData.getNbtKey()));
        }
    }

    @Inject(method = "writeNbt", at = @At("TAIL"))
    private void onWriteNbt(class_2487 nbt, CallbackInfo ci) {
        // Runs after the rest of writeNbt, under the same key that readNbt looks for.
        nbt.method_10566(PlayerFoodData.getNbtKey(), spiceOfFabric_foodData.toNbt());
    }
}
