/*
 * Checks the /spice subcommands end to end by typing them into a fresh game and matching the
 * printed replies. It covers status, cycle and cooldown before and after eating, cooldown
 * rounding, the filter report for held items, listing and bounded setting of config keys, and the
 * permission and player-only rules. configFile reads the saved JSON so a test can confirm that a
 * set command reached disk.
 */
package de.zenderen.spiceoffabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.zenderen.spiceoffabric.config.SOFConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.StandInGame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandsTest {
    private StandInGame game;

    @BeforeEach
    void start() throws Exception {
        game = GameHarness.start();
    }

    private String run(String... actions) throws Exception {
        return GameHarness.text(game, actions);
    }

    private String configFile() throws Exception {
        return Files.readString(FabricLoader.getInstance().getConfigDir().resolve("spiceoffabric.json"));
    }

    @Test
    void statusCycleAndCooldownWithNothingEaten() throws Exception {
        assertTrue(run("/spice status").contains("Foods tracked: 0 | Fulfilled: 0\nHealth multiplier: 1.00x\nCurrent max health: 20.00"));
        assertTrue(run("/spice cycle").contains("No foods tracked yet."));
        assertTrue(run("/spice cooldown").startsWith("Absorption ready!"));
    }

    @Test
    void statusCycleAndCooldownAfterEating() throws Exception {
        // Two breads fulfil Bread and one apple leaves Apple partial. Hunger is then filled to 20
        // so the tick grants absorption and starts its cooldown.
        run("hunger 0", "hold minecraft:bread 2", "use", "use", "hold minecraft:apple", "use", "hunger 20", "tick");
        String status = run("/spice status");
        assertTrue(status.contains("Foods tracked: 2 | Fulfilled: 1"));
        assertTrue(status.contains("Health multiplier: 1.05x"));
        // One fulfilled food at 0.05 each gives 1.05x, and 20 × 1.05 = 21.00, shown as 10.5
        // hearts.
        assertTrue(status.contains("Current max health: 21.00 (10.5 hearts)"));
        assertTrue(status.contains("Per-food cooldown: 100 min"));
        String cycle = run("/spice cycle");
        // The check mark flags fulfilled foods; unfulfilled ones get two spaces instead.
        assertTrue(cycle.contains("✔ Bread — 100.0 min left"));
        assertTrue(cycle.contains("  Apple — 100.0 min left"));
        // The cooldown has just started at 240 seconds (4800 ticks) and prints as minutes:seconds.
        assertEquals("Absorption cooldown: 4:00 remaining", run("/spice cooldown"));
    }

    @Test
    void cooldownRoundsDownToWholeSeconds() throws Exception {
        GameHarness.data(game.server.player).setAbsorptionCooldownTicks(2430);
        // 2430 ticks are 121.5 seconds, cut down to 2:01; 19 ticks are under a second and show
        // 0:00.
        assertEquals("Absorption cooldown: 2:01 remaining", run("/spice cooldown"));
        GameHarness.data(game.server.player).setAbsorptionCooldownTicks(19);
        assertEquals("Absorption cooldown: 0:00 remaining", run("/spice cooldown"));
    }

    @Test
    void filterTestsTheHeldItem() throws Exception {
        String empty = run("/spice filter");
        assertTrue(empty.contains("filterRawFoods: true\nfilterBadEffectFoods: true\nRawFoodDetector: 1 raw foods detected"));
        assertTrue(empty.contains("Hold a food item to test it against filters."));
        assertTrue(run("hold minecraft:stick", "/spice filter").contains("'Stick' is not a food item."));
        String bread = run("hold minecraft:bread", "/spice filter");
        // Bread's 5 hunger points are 2.5 drumsticks, at two points each.
        assertTrue(bread.contains("Testing: Bread (minecraft:bread)\n  Hunger: 5 (2.5 drumsticks)\n  FoodComponent effects: 0 declared"));
        assertTrue(bread.contains("RESULT: ALLOWED — will be tracked"));
        String beef = run("hold minecraft:beef", "/spice filter");
        assertTrue(beef.contains("Raw check: YES — has smelting/cooking recipe"));
        assertTrue(beef.contains("RESULT: EXCLUDED — raw food"));
        String flesh = run("hold minecraft:rotten_flesh", "/spice filter");
        assertTrue(flesh.contains("FoodComponent effects: 1 declared"));
        assertTrue(flesh.contains("RESULT: EXCLUDED — bad effects: FoodComponent declares hunger"));
    }

    @Test
    void configListsTheKeysAndSetsEachWithinItsBounds() throws Exception {
        String list = run("/spice config");
        for (String key : new String[] {"cycleDurationMinutes: 100", "fulfillmentThreshold: 10", "multiplierPerFood: 0.0500",
                "absorptionFractionPerFood: 0.0500", "absorptionCooldownSeconds: 240", "resetOnDeath: false", "filterRawFoods: true",
                "filterBadEffectFoods: true", "showFoodTooltipsInInventory: true"}) {
            // Each key sits on its own indented line, and doubles print with four decimals.
            assertTrue(list.contains("  " + key + "\n"), key);
        }
        assertEquals("Set cycleDurationMinutes = 50", run("/spice config cycleDurationMinutes 50"));
        assertEquals("Set multiplierPerFood = 0.1000", run("/spice config multiplierPerFood 0.1"));
        assertEquals("Set filterRawFoods = false", run("/spice config filterRawFoods false"));
        assertTrue(configFile().contains("\"cycleDurationMinutes\": 50"));
        // The file stores the double as 0.1, although the reply printed 0.1000.
        assertTrue(configFile().contains("\"multiplierPerFood\": 0.1"));
        assertTrue(configFile().contains("\"filterRawFoods\": false"));

        // The argument parser refuses out-of-range values with these bounds: at least 1 minute for
        // the cycle and at most 1.0 per food.
        assertEquals("[error] Integer must not be less than 1, found 0", run("/spice config cycleDurationMinutes 0"));
        assertEquals("[error] Double must not be more than 1.0, found 5.0", run("/spice config multiplierPerFood 5"));
        assertTrue(run("/spice config fulfillmentThreshold abc").startsWith("[error]"));
        assertTrue(run("/spice config resetOnDeath").startsWith("[error]"));
        // Refused commands leave both the shared instance and the file unchanged.
        assertEquals(50, SOFConfig.get().cycleDurationMinutes);
        assertEquals(10, SOFConfig.get().fulfillmentThreshold);
        assertEquals(50, SOFConfig.load().cycleDurationMinutes);
    }

    @Test
    void journalAndConfigNeedOpLevelTwoAndCommandsNeedAPlayer() throws Exception {
        run("op 0");
        // Below level 2 the config and journal branches are hidden, so the dispatcher reports an
        // unknown command rather than a permission error.
        assertTrue(run("/spice config").startsWith("[error] Unknown or incomplete command"));
        assertTrue(run("/spice journal").startsWith("[error] Unknown or incomplete command"));
        // Even the setting form is refused, and the value stays false.
        assertTrue(run("/spice config resetOnDeath true").startsWith("[error]"));
        assertFalse(SOFConfig.get().resetOnDeath);
        assertTrue(run("/spice status").contains("Foods tracked: 0"));
        for (String command : new String[] {"status", "cycle", "cooldown", "filter", "journal"}) {
            // Run from the console, every player-bound subcommand refuses.
            assertEquals("[error] This command can only be used by players.", run("console /spice " + command));
        }
        // Config alone works without a player.
        assertTrue(run("console /spice config").contains("--- Spice of Fabric Config ---"));
    }
}
