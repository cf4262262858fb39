/*
 * Exercises the server-side rules on a live player: which foods are recorded and under what name,
 * fulfilment and the health multiplier, expiry by tick and at join, saving with the player,
 * absorption, and death. eat sets the food bar to 0 first and then uses the held stack once per
 * item, so each use is one meal. player and data look up the current player object on every call,
 * which matters because respawn replaces it.
 */
package de.zenderen.spiceoffabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.zenderen.spiceoffabric.config.SOFConfig;
import de.zenderen.spiceoffabric.data.FoodProgressEntry;
import de.zenderen.spiceoffabric.data.PlayerFoodData;
import de.zenderen.spiceoffabric.handler.FoodFilter;
import de.zenderen.spiceoffabric.handler.RawFoodDetector;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.StandInGame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GameplayTest {
    private StandInGame game;

    @BeforeEach
    void start() throws Exception {
        game = GameHarness.start();
    }

    private class_3222 player() {
        return game.server.player;
    }

    private PlayerFoodData data() {
        return GameHarness.data(player());
    }

    private void eat(String id, int times) throws Exception {
        // Hunger goes to 0 first, because a full bar refuses the item.
        GameHarness.act(game, "hunger 0", "hold " + id + " " + times);
        for (int i = 0; i < times; i++) GameHarness.act(game, "use");
    }

    @Test
    void eatingAnAllowedFoodAddsItsHungerUnderItsName() throws Exception {
        eat("minecraft:apple", 1);
        FoodProgressEntry entry = data().getFoodProgress().get("Apple");
        // An apple gives 4 points, under the threshold of 10, so it stays unfulfilled.
        assertEquals(4, entry.getHungerPointsEaten());
        assertFalse(entry.isFulfilled());
        assertTrue(System.currentTimeMillis() - entry.getLastEatenMs() < 5000);
        assertTrue(player().method_6047().method_7960());
    }

    @Test
    void filteredFoodsAreEatenButNotRecorded() throws Exception {
        eat("minecraft:beef", 1);
        eat("minecraft:rotten_flesh", 1);
        eat("minecraft:spider_eye", 1);
        assertTrue(data().getFoodProgress().isEmpty());
        assertTrue(FoodFilter.getExcludeReason(new class_1799(class_1802.field_8046)).startsWith("raw food: has smelting/cooking recipe"));
        assertTrue(FoodFilter.getExcludeReason(new class_1799(class_1802.field_8511)).startsWith("bad effects: FoodComponent declares hunger"));
        assertTrue(FoodFilter.getExcludeReason(new class_1799(class_1802.field_8680)).startsWith("bad effects: FoodComponent declares poison"));
        assertEquals("not a food item", FoodFilter.getExcludeReason(new class_1799(class_1802.field_8600)));
    }

    @Test
    void filtersCanBeTurnedOffButRawNamesStillCountWithoutRecipes() throws Exception {
        SOFConfig.get().filterRawFoods = false;
        SOFConfig.get().filterBadEffectFoods = false;
        assertNull(FoodFilter.getExcludeReason(new class_1799(class_1802.field_8046)));
        assertFalse(FoodFilter.shouldExclude(new class_1799(class_1802.field_8511)));
        RawFoodDetector.clear();
        // After clear the detector reports -1, and getRawReason falls back to the item name
        // containing raw.
        assertEquals(-1, RawFoodDetector.getRawFoodCount());
        assertEquals("name contains 'raw' (\"Raw Beef\")", RawFoodDetector.getRawReason(new class_1799(class_1802.field_8046)));
        assertFalse(RawFoodDetector.isRawFood(new class_1799(class_1802.field_8176)));
    }

    @Test
    void aFullFoodBarIsNotEaten() throws Exception {
        GameHarness.act(game, "hunger 20", "hold minecraft:bread", "use");
        assertEquals(1, player().method_6047().method_7947());
        assertTrue(data().getFoodProgress().isEmpty());
    }

    @Test
    void fulfilmentRaisesMaxHealthOnceAndKeepsTheHealthFraction() throws Exception {
        // Health of 10 out of 20 is half.
        player().method_6033(10);
        eat("minecraft:bread", 3);
        // Three breads give 15 points, past 10, yet the food counts as a single fulfilment.
        assertEquals(15, data().getFoodProgress().get("Bread").getHungerPointsEaten());
        assertEquals(1, data().getFulfilledCount());
        assertEquals(21.0f, player().method_6063(), 1e-4);
        // Max health becomes 20 × 1.05 = 21, and health keeps its half: 10.5.
        assertEquals(10.5f, player().method_6032(), 1e-4);
    }

    @Test
    void expiredEntriesGoWithinTwentyTicksAndMaxHealthFollows() throws Exception {
        eat("minecraft:bread", 2);
        eat("minecraft:apple", 1);
        // Setting the time exactly one cycle back makes Bread due for removal at the next check.
        data().getFoodProgress().get("Bread").setLastEatenMs(System.currentTimeMillis() - SOFConfig.get().getCycleDurationMs());
        GameHarness.act(game, "tick 20");
        assertEquals(1, data().getFoodProgress().size());
        assertEquals(20.0f, player().method_6063(), 1e-4);
        // With the fulfilled food gone, max health returns to 20 and health follows it down to 20.
        assertEquals(20.0f, player().method_6032(), 1e-4);
    }

    @Test
    void eachOfTwoPlayersTickedInTurnHasItsExpiredEntriesRemoved() throws Exception {
        eat("minecraft:bread", 2);
        data().getFoodProgress().get("Bread").setLastEatenMs(0);
        class_3222 other = new class_3222(game.server, game.server.world, "Other");
        // A second player built directly gets an Apple entry eaten at time 0, long past any cycle.
        GameHarness.data(other).getFoodProgress().put("Apple", new FoodProgressEntry("Apple", new class_2960("minecraft:apple"), 4, false, 0));
        // Ticking the two players alternately checks that each one gets its own expiry pass within
        // 20 of its own ticks.
        for (int i = 0; i < 20; i++) {
            other.method_5773();
            player().method_5773();
        }
        assertTrue(data().getFoodProgress().isEmpty());
        assertTrue(GameHarness.data(other).getFoodProgress().isEmpty());
        assertEquals(20.0f, player().method_6063(), 1e-4);
    }

    @Test
    void progressIsSavedWithThePlayerAndEntriesExpiredOfflineGoAtJoin() throws Exception {
        eat("minecraft:bread", 2);
        eat("minecraft:apple", 1);
        // Progress survives the rejoin, with Bread still fulfilled and max health still 21.
        GameHarness.act(game, "rejoin");
        assertEquals(21.0f, player().method_6063(), 1e-4);
        assertTrue(data().getFoodProgress().get("Bread").isFulfilled());

        data().getFoodProgress().get("Bread").setLastEatenMs(0);
        // Bread expired while the player was away, so the join handler drops it before any tick
        // and leaves Apple as the only entry.
        GameHarness.act(game, "rejoin");
        assertEquals(1, data().getFoodProgress().size());
        assertEquals(20.0f, player().method_6063(), 1e-4);
    }

    @Test
    void oldEntriesWithoutANameTakeTheItemsName() {
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", "minecraft:carrot");
        // No name key is set, so fromNbt takes the name from the item id.
        nbt.method_10569("hunger", 6);
        FoodProgressEntry entry = FoodProgressEntry.fromNbt(nbt);
        assertEquals("Carrot", entry.getFoodName());
        assertEquals(6, entry.getHungerPointsEaten());
    }

    @Test
    void absorptionNeedsAFullBarAndIsNeverLowered() throws Exception {
        eat("minecraft:bread", 2);
        GameHarness.act(game, "hunger 19", "tick");
        assertEquals(0f, player().method_6067());
        GameHarness.act(game, "hunger 20", "tick");
        // With the bar full, the player gets 0.05 of the 21 max health, which is 1.05 points. The
        // cooldown starts at 240 seconds, or 4800 ticks.
        assertEquals(1.05f, player().method_6067(), 1e-4);
        assertEquals(240 * 20, data().getAbsorptionCooldownTicks());
        GameHarness.act(game, "tick 100");
        // A hundred ticks later it is neither renewed nor removed while the cooldown runs.
        assertEquals(1.05f, player().method_6067(), 1e-4);

        data().setAbsorptionCooldownTicks(1);
        player().method_6073(5f);
        GameHarness.act(game, "tick");
        // When the cooldown ends, the existing 5 points exceed the 1.05 grant, so they are kept,
        // yet the cooldown restarts.
        assertEquals(5f, player().method_6067());
        assertEquals(240 * 20, data().getAbsorptionCooldownTicks());
    }

    @Test
    void deathKeepsProgressUnlessResetOnDeath() throws Exception {
        eat("minecraft:bread", 2);
        class_3222 before = player();
        GameHarness.act(game, "die");
        assertTrue(before != player());
        assertEquals(21.0f, player().method_6063(), 1e-4);
        // The respawned player object gets the copied data and the modifier again, so both max
        // health and health are 21.
        assertEquals(21.0f, player().method_6032(), 1e-4);
        assertEquals(1, data().getFulfilledCount());

        SOFConfig.get().resetOnDeath = true;
        GameHarness.act(game, "die");
        // With resetOnDeath on, the copied progress is cleared and max health falls back to 20.
        assertTrue(data().getFoodProgress().isEmpty());
        assertEquals(20.0f, player().method_6063(), 1e-4);
    }
}
