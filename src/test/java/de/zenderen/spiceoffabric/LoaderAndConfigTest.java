/*
 * Checks loading and saving of the config file and that the mod's mixins are applied. The first
 * two tests go through GameHarness. The last one points Fabric at its own temporary game folder,
 * so the file it writes by hand is the first one load sees.
 */
package de.zenderen.spiceoffabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.zenderen.spiceoffabric.config.SOFConfig;
import de.zenderen.spiceoffabric.mixin.HungerManagerAccessor;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1702;
import net.minecraft.server.StandInGame;

import org.junit.jupiter.api.Test;

class LoaderAndConfigTest {
    @Test
    void modLoadsWithItsMixinsAndWritesTheDefaultConfig() throws Exception {
        StandInGame game = GameHarness.start();
        Files.delete(FabricLoader.getInstance().getConfigDir().resolve("spiceoffabric.json"));
        // With the file deleted, load recreates it with the defaults.
        assertEquals(100, SOFConfig.load().cycleDurationMinutes);
        JsonObject file = JsonParser.parseString(Files.readString(FabricLoader.getInstance().getConfigDir().resolve("spiceoffabric.json"))).getAsJsonObject();
        // Ten keys, one per public field; Gson leaves the static GSON and instance fields out.
        assertEquals(10, file.size());
        assertEquals(100, file.get("cycleDurationMinutes").getAsInt());
        assertTrue(file.get("enableVileConcoction").getAsBoolean());
        // Set because enableVileConcoction defaults to true.
        assertTrue(SpiceOfFabric.VILE_CONCOCTION != null);

        HungerManagerAccessor accessor = (HungerManagerAccessor) (Object) game.server.player.method_7344();
        // The accessor's setter changes the same value that method_7589 then reads.
        accessor.setSaturationLevel(3.5f);
        assertEquals(3.5f, accessor.getSaturationLevel());
        assertEquals(3.5f, ((class_1702) (Object) accessor).method_7589());
    }

    @Test
    void savedChangeIsReadBackByAFreshLoad() throws Exception {
        GameHarness.start();
        SOFConfig.get().fulfillmentThreshold = 6;
        SOFConfig.get().resetOnDeath = true;
        SOFConfig.save();
        // load reads the file into a new object, so this checks what save wrote rather than the
        // shared instance.
        SOFConfig fresh = SOFConfig.load();
        assertEquals(6, fresh.fulfillmentThreshold);
        assertTrue(fresh.resetOnDeath);
        // Keys that were not changed keep their defaults.
        assertEquals(0.05, fresh.multiplierPerFood);
    }

    @Test
    void editedFileIsReadAsItStands() throws Exception {
        Path dir = Files.createTempDirectory("spiceoffabric");
        FabricLoader.getInstance().setGameDir(dir);
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/spiceoffabric.json"), "{\"fulfillmentThreshold\": 6}");
        SOFConfig config = SOFConfig.load();
        assertEquals(6, config.fulfillmentThreshold);
        // Keys missing from the file keep the field defaults, since Gson builds the object through
        // its no-argument constructor.
        assertEquals(100, config.cycleDurationMinutes);
    }
}
