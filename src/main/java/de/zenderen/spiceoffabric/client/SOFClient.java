/*
 * Client entry point that wires up the mod's client side. It keeps the latest food data sent by
 * the server in a static field and opens the Diet Log when the open-journal packet arrives. It
 * also registers the tooltip listener, rebuilds RawFoodDetector's raw-food set on join and clears
 * it on disconnect. When enabled, it tints the vile concoction item. Both packet handlers pass
 * their work to client.execute, so the field swap and the screen opening run on the client thread,
 * where FoodTooltipHandler and FoodBookScreen call getClientFoodData.
 */
package de.zenderen.spiceoffabric.client;

import de.zenderen.spiceoffabric.SpiceOfFabric;
import de.zenderen.spiceoffabric.client.gui.FoodBookScreen;
import de.zenderen.spiceoffabric.config.SOFConfig;
import de.zenderen.spiceoffabric.data.PlayerFoodData;
import de.zenderen.spiceoffabric.handler.RawFoodDetector;
import de.zenderen.spiceoffabric.item.VileConcoctionItem;
import de.zenderen.spiceoffabric.networking.SOFNetworking;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_2960;

@Environment(EnvType.CLIENT)
public class SOFClient implements ClientModInitializer {
    /**
     * Packet id for the open-journal message; it has to equal the id the sending side uses, or the
     * receiver below never fires.
     */
    public static final class_2960 OPEN_JOURNAL_PACKET = SpiceOfFabric.id("open_journal");

    /**
     * Starts as a fresh PlayerFoodData so getClientFoodData returns an object before the first
     * sync; each sync replaces the whole reference rather than merging into it.
     */
    private static PlayerFoodData clientFoodData = new PlayerFoodData();

    @Override
    public void onInitializeClient() {
        // Receive food data sync from server
        ClientPlayNetworking.registerGlobalReceiver(SOFNetworking.SYNC_FOOD_DATA_S2C,
                (client, handler, buf, responseSender) -> {
                    // The buffer is decoded here, inside the handler, and only the finished object
                    // is passed to client.execute, so the deferred task never touches buf.
                    PlayerFoodData data = PlayerFoodData.readFromBuf(buf);
                    client.execute(() -> clientFoodData = data);
                });

        // Receive open-journal command from server
        ClientPlayNetworking.registerGlobalReceiver(OPEN_JOURNAL_PACKET,
                (client, handler, buf, responseSender) ->
                        client.execute(FoodBookScreen::open));

        // Food item tooltips with fulfillment info
        FoodTooltipHandler.register();

        // Build raw-food set from the world's recipes on join
        ClientPlayConnectionEvents.JOIN.register((h, s, client) ->
                client.execute(() -> {
                    // The JOIN task can run while field_1687 is still null, and in that case no
                    // raw-food set is built.
                    if (client.field_1687 != null) {
                        RawFoodDetector.buildRawFoodSet(client.field_1687.method_8433());
                    }
                }));

        // Clear cached raw-food set when disconnecting
        ClientPlayConnectionEvents.DISCONNECT.register((h, client) ->
                RawFoodDetector.clear());

        // Vile concoction tint
        SOFConfig config = SOFConfig.get();
        // Read once during client init, so turning the option on or off later does not register or
        // remove the tint until the next start.
        if (config.enableVileConcoction) {
            ColorProviderRegistry.ITEM.register((stack, tintIndex) -> {
                if (tintIndex == 0) return VileConcoctionItem.LIQUID_COLOR;
                // Layers other than index 0 get 0xFFFFFF, which leaves their texture colours
                // unchanged.
                return 0xFFFFFF;
            }, SpiceOfFabric.VILE_CONCOCTION);
        }
    }

    public static PlayerFoodData getClientFoodData() {
        return clientFoodData;
    }
}
