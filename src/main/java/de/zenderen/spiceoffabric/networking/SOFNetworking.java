/*
 * Sends a player their own PlayerFoodData on the sync_food_data channel. syncFoodData reads it
 * through the IPlayerDataAccess view of the class_1702 that method_7344 returns. It then
 * serializes the data with writeToBuf into a new buffer and sends it. registerServerReceivers
 * registers nothing and only logs at debug level.
 */
package de.zenderen.spiceoffabric.networking;

import de.zenderen.spiceoffabric.SpiceOfFabric;
import de.zenderen.spiceoffabric.data.PlayerFoodData;
import de.zenderen.spiceoffabric.util.IPlayerDataAccess;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class SOFNetworking {
    public static final class_2960 SYNC_FOOD_DATA_S2C = SpiceOfFabric.id("sync_food_data");

    public static void registerServerReceivers() {
        SpiceOfFabric.LOGGER.debug("[SpiceOfFabric] Networking initialized.");
    }

    public static void syncFoodData(class_3222 player) {
        // Sends nothing if the player's client has not declared it can receive SYNC_FOOD_DATA_S2C.
        if (!ServerPlayNetworking.canSend(player, SYNC_FOOD_DATA_S2C)) {
            return;
        }
        // The cast holds only if the class_1702 instance implements IPlayerDataAccess.
        IPlayerDataAccess hungerManager = (IPlayerDataAccess) player.method_7344();
        PlayerFoodData data = hungerManager.spiceOfFabric_getFoodData();

        class_2540 buf = new class_2540(Unpooled.buffer());
        data.writeToBuf(buf);

        ServerPlayNetworking.send(player, SYNC_FOOD_DATA_S2C, buf);
    }
}
