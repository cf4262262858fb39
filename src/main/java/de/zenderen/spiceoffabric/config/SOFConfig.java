/*
 * Holds the settings as one lazily created instance backed by a JSON file in the Fabric config
 * folder. get loads it once, load parses the file with Gson or writes defaults when it is missing,
 * and save writes the shared instance back. Two helpers turn minutes and seconds into milliseconds
 * and ticks.
 */
package de.zenderen.spiceoffabric.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.zenderen.spiceoffabric.SpiceOfFabric;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The mod's settings, kept in config/spiceoffabric.json. One shared instance: the commands and the
 * config screen change its fields and then call save.
 */
public class SOFConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static SOFConfig instance;

    /**
     * Load applies no range checks, so a hand-edited file can hold values outside the bounds the
     * command (at least 1) and the config screen (at most 10080) enforce.
     */
    public int cycleDurationMinutes = 100;
    public int fulfillmentThreshold = 10;
    public double multiplierPerFood = 0.05;
    public double absorptionFractionPerFood = 0.05;
    public int absorptionCooldownSeconds = 240;
    public boolean resetOnDeath = false;
    public boolean filterRawFoods = true;
    public boolean filterBadEffectFoods = true;
    public boolean showFoodTooltipsInInventory = true;
    public boolean enableVileConcoction = true;

    /**
     * Only the first call reads the disk, and every later call returns that same object. A direct
     * call to load() returns a separate object and leaves the shared one as it was.
     */
    public static SOFConfig get() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    private static Path getPath() {
        return FabricLoader.getInstance().getConfigDir().resolve("spiceoffabric.json");
    }

    /** Reads the file, or writes it with the defaults when it is missing. */
    public static SOFConfig load() {
        Path path = getPath();
        if (Files.exists(path)) {
            try {
                SOFConfig config = GSON.fromJson(Files.readString(path), SOFConfig.class);
                // Gson yields null for an empty file, so that case falls through and the file is
                // rewritten with defaults.
                if (config != null) return config;
            } catch (Exception e) {
                // A file that fails to parse is left on disk untouched, and the defaults apply
                // only in memory.
                SpiceOfFabric.LOGGER.error("[SpiceOfFabric] Could not read {}, using defaults: {}", path, e.getMessage());
                return new SOFConfig();
            }
        }
        SOFConfig config = new SOFConfig();
        write(config);
        return config;
    }

    public static void save() {
        write(get());
    }

    private static void write(SOFConfig config) {
        Path path = getPath();
        try {
            // A failed write is only logged, so callers never get an error.
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(config));
        } catch (IOException e) {
            SpiceOfFabric.LOGGER.error("[SpiceOfFabric] Could not write {}: {}", path, e.getMessage());
        }
    }

    public long getCycleDurationMs() {
        // The long literal keeps the product from overflowing int. The default of 100 minutes
        // gives 6,000,000 ms.
        return cycleDurationMinutes * 60_000L;
    }

    public int getAbsorptionCooldownTicks() {
        // At 20 ticks a second, the default 240 seconds gives 4800 ticks.
        return absorptionCooldownSeconds * 20;
    }
}
