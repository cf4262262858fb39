package de.zenderen.spiceoffabric;

import de.zenderen.spiceoffabric.command.SpiceCommands;
import de.zenderen.spiceoffabric.config.SOFConfig;
import de.zenderen.spiceoffabric.data.PlayerFoodData;
import de.zenderen.spiceoffabric.handler.CycleHandler;
import de.zenderen.spiceoffabric.handler.FoodEatHandler;
import de.zenderen.spiceoffabric.handler.HealthHandler;
import de.zenderen.spiceoffabric.handler.RawFoodDetector;
import de.zenderen.spiceoffabric.item.VileConcoctionItem;
import de.zenderen.spiceoffabric.networking.SOFNetworking;
import de.zenderen.spiceoffabric.util.IPlayerDataAccess;

import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SpiceOfFabric implements ModInitializer {
    public static final String MOD_ID = "spiceoffabric";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /** Fixed id of the max-health modifier, so it is replaced rather than stacked. */
    public static final UUID HEALTH_MODIFIER_UUID = UUID.fromString("5f1c3e2a-7b4d-4c8e-9a61-2d0f8b3e6c17");

    /** Null when enableVileConcoction is off: the item is then never registered. */
    public static class_1792 VILE_CONCOCTION;

    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        SOFConfig config = SOFConfig.get();

        if (config.enableVileConcoction) {
            VILE_CONCOCTION = class_2378.method_10230(class_7923.field_41178, id("vile_concoction"),
                    new VileConcoctionItem(new class_1792.class_1793()));
        }

        SpiceCommands.register();
        FoodEatHandler.register();
        SOFNetworking.registerServerReceivers();

        // Entries that expired while the player was offline go at join
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                CycleHandler.onPlayerJoin(handler.field_14140));

        // The respawned player is a new object: carry the progress over and put the multiplier back
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
            PlayerFoodData data = ((IPlayerDataAccess) oldPlayer.method_7344()).spiceOfFabric_getFoodData();
            if (!alive && SOFConfig.get().resetOnDeath) {
                data.clearAllProgress();
            }
            ((IPlayerDataAccess) newPlayer.method_7344()).spiceOfFabric_setFoodData(data);
            HealthHandler.updateHealthModifier(newPlayer);
        });

        // Raw foods by the server's own cooking recipes
        ServerLifecycleEvents.SERVER_STARTED.register(server ->
                RawFoodDetector.buildRawFoodSet(server.method_3772()));

        LOGGER.info("[SpiceOfFabric] Initialized (Vile Concoction {}).", config.enableVileConcoction ? "enabled" : "disabled");
    }
}
