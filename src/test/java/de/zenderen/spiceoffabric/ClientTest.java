/*
 * Drives the client side of the mod through game actions. It covers what reaches the client after
 * eating, the inventory tooltips, the Diet Log journal with its tabs, search and paging, saving
 * and bounds in the config screen, and the raw-food set across leaving and rejoining a world. Each
 * test starts from a fresh game folder with default settings, and run returns the printed output
 * of its actions as one string.
 */
package de.zenderen.spiceoffabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.zenderen.spiceoffabric.client.SOFClient;
import de.zenderen.spiceoffabric.client.gui.FoodBookScreen;
import de.zenderen.spiceoffabric.config.SOFConfig;
import de.zenderen.spiceoffabric.data.FoodProgressEntry;
import de.zenderen.spiceoffabric.data.PlayerFoodData;
import de.zenderen.spiceoffabric.handler.RawFoodDetector;

import java.nio.file.Files;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.server.StandInGame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientTest {
    private StandInGame game;

    @BeforeEach
    void start() throws Exception {
        game = GameHarness.start();
    }

    private String run(String... actions) throws Exception {
        return GameHarness.text(game, actions);
    }

    /**
     * Two breads at 5 hunger each reach the default threshold of 10 and fulfil Bread, while one
     * apple at 4 leaves Apple short.
     */
    private void eatBreadTwiceAndAnApple() throws Exception {
        run("hunger 0", "hold minecraft:bread 2", "use", "use", "hold minecraft:apple", "use", "tick");
    }

    @Test
    void eatingSyncsAFreshCopyToTheClient() throws Exception {
        run("hunger 0", "hold minecraft:bread", "use");
        FoodProgressEntry onClient = SOFClient.getClientFoodData().getFoodProgress().get("Bread");
        assertEquals(5, onClient.getHungerPointsEaten());
        assertEquals(new class_2960("minecraft:bread"), onClient.getRepresentativeItemId());
        // The client must hold a separate object, not the server's own PlayerFoodData.
        assertNotSame(GameHarness.data(game.server.player), SOFClient.getClientFoodData());
    }

    @Test
    void tooltipsShowEachFoodsProgress() throws Exception {
        eatBreadTwiceAndAnApple();
        // The 10 eaten points show as 5.0 of 5.0 drumsticks, which is half the threshold of 10.
        // The 100.0 min left is the full default cycle, since the bread was just eaten.
        assertEquals("  Bread\n  Recently Eaten\n  5.0/5.0 drumsticks\n  100.0 min left", run("tooltip minecraft:bread"));
        assertEquals("  Apple\n  2.0/5.0 drumsticks\n  100.0 min left", run("tooltip minecraft:apple"));
        assertEquals("  Carrot\n  0/5.0 drumsticks", run("tooltip minecraft:carrot"));
        // Excluded foods and non-foods get no progress lines at all.
        assertEquals("  Rotten Flesh", run("tooltip minecraft:rotten_flesh"));
        assertEquals("  Stick", run("tooltip minecraft:stick"));
        SOFConfig.get().showFoodTooltipsInInventory = false;
        // With the setting off, even a tracked food shows only its name.
        assertEquals("  Bread", run("tooltip minecraft:bread"));
    }

    @Test
    void journalShowsTheOverviewAndItsTabs() throws Exception {
        eatBreadTwiceAndAnApple();
        run("/spice journal");
        assertTrue(game.client.field_1755 instanceof FoodBookScreen);
        String overview = run("screen");
        assertTrue(overview.startsWith("Screen \"Diet Log\":"));
        // Matches the one food on the Recently Eaten tab out of the four listed across both tabs.
        assertTrue(overview.contains("\"1 / 4\""));
        assertTrue(overview.contains("\"1.05x\""));
        assertTrue(overview.contains("\"Ready\""));
        assertTrue(overview.contains("\"5.0 drumsticks\""));
        assertTrue(overview.contains("\"Cooldown: 100 min per food item\""));

        // The click at 200,40 opens the Recently Eaten tab, and the second action hovers at 133,88
        // to print that item's tooltip.
        String eaten = run("click 200 40", "screen 133 88");
        assertTrue(eaten.contains("\"Recently Eaten: 1\""));
        assertTrue(eaten.contains("item 1x Bread (minecraft:bread) at 132,87"));
        // The tooltip is the same text as the inventory tooltip, and the empty search field prints
        // as [].
        assertTrue(eaten.contains("tooltip at 133,88:\n    Bread\n    Recently Eaten\n    5.0/5.0 drumsticks\n    100.0 min left\n  text \"[]\""));

        String remaining = run("click 280 40", "screen");
        assertTrue(remaining.contains("\"Remaining: 3\""));
        assertTrue(remaining.contains("(minecraft:apple)") && remaining.contains("(minecraft:carrot)") && remaining.contains("(minecraft:cooked_beef)"));
        // The click at 280,40 opens Remaining. Beef and rotten flesh are filtered out, and the
        // fulfilled Bread sits on the other tab.
        assertFalse(remaining.contains("(minecraft:beef)") || remaining.contains("(minecraft:rotten_flesh)") || remaining.contains("(minecraft:bread)"));

        String search = run("click 150 70", "type app", "screen 140 95");
        assertTrue(search.contains("\"1 items\""));
        assertTrue(search.contains("item 1x Apple (minecraft:apple) at 132,87"));
        assertFalse(search.contains("(minecraft:carrot)"));
        assertTrue(search.contains("\"1 / 1\""));
        assertTrue(search.contains("tooltip at 140,95:\n    Apple\n    0/5.0 drumsticks\n  text \"[app]\""));

        // Three backspaces empty the search and bring back all three remaining foods.
        assertTrue(run("key backspace 3", "screen").contains("\"Remaining: 3\""));
        String otherTab = run("type c", "click 200 40", "type b", "screen");
        // Switching tabs clears the search, so the field shows only the b typed afterwards, not
        // cb.
        assertTrue(otherTab.contains("text \"[b]\"") && otherTab.contains("(minecraft:bread)"));
        run("close");
        assertNull(game.client.field_1755);
    }

    @Test
    void journalPagesThroughMoreThanFortyFiveFoods() throws Exception {
        PlayerFoodData data = new PlayerFoodData();
        for (int i = 1; i <= 50; i++) {
            // Each made-up entry is fulfilled with 10 points and the current time, so all 50 land
            // on the Recently Eaten tab.
            data.getFoodProgress().put("Food " + i, new FoodProgressEntry("Food " + i, new class_2960("minecraft:bread"), 10, true, System.currentTimeMillis()));
        }
        GameHarness.data(game.server.player).getFoodProgress().putAll(data.getFoodProgress());
        String first = run("/spice journal", "click 200 40", "screen");
        assertTrue(first.contains("\"Recently Eaten: 50\""));
        assertTrue(first.contains("\"1 / 2\""));
        assertTrue(first.contains("text \"(>)\""));
        assertFalse(first.contains("text \"(<)\""));
        // At 45 items a page, the second page holds the last 5 of the 50.
        String second = run("click 300 198", "screen");
        assertTrue(second.contains("\"2 / 2\""));
        assertEquals(5, second.lines().filter(l -> l.startsWith("  item ")).count());
        assertTrue(second.contains("text \"(<)\""));
        assertFalse(second.contains("text \"(>)\""));
        String search = run("click 150 70", "type Food 1", "screen");
        // Food 1 matches Food 1 and Food 10 to Food 19, which makes 11 items and fits on one page.
        assertTrue(search.contains("\"11 items\""));
        assertTrue(search.contains("\"1 / 1\""));
    }

    @Test
    void configScreenSavesTheEditedValues() throws Exception {
        String screen = run("modmenu", "screen");
        for (String category : new String[] {"Cycle Settings", "Health & Multiplier", "Absorption", "Food Filtering", "Vile Concoction", "Death & Display"}) {
            assertTrue(screen.contains("\"" + category + "\""), category);
        }
        assertTrue(screen.contains("\"[100]\" at 264,29"));
        // Replaces the 100 in the first field with 50. The file afterwards shows resetOnDeath
        // true, so the click at 270,186 flipped that toggle, and the click at 200,215 saves and
        // closes.
        run("click 270 30", "key backspace 3", "type 50", "click 270 186", "click 200 215");
        assertNull(game.client.field_1755);
        String file = Files.readString(FabricLoader.getInstance().getConfigDir().resolve("spiceoffabric.json"));
        assertTrue(file.contains("\"cycleDurationMinutes\": 50"));
        assertTrue(file.contains("\"resetOnDeath\": true"));
    }

    @Test
    void configScreenRefusesAValueOverItsMaximum() throws Exception {
        String refused = run("modmenu", "click 270 30", "key backspace 3", "type 20000", "click 270 186", "click 200 215", "screen");
        assertTrue(refused.contains("Per-Food Cooldown (minutes): the value must be at most 10080"));
        // 20000 exceeds the 10080 limit, so nothing is saved. The file still holds 100, and the
        // shared instance keeps resetOnDeath false despite the toggle click.
        assertEquals(100, SOFConfig.load().cycleDurationMinutes);
        assertFalse(SOFConfig.get().resetOnDeath);
    }

    @Test
    void rawFoodsAreForgottenOnDisconnectAndFoundAgainOnJoin() throws Exception {
        game.leaveWorld();
        assertFalse(RawFoodDetector.isInitialized());
        game.joinWorld();
        // Rejoining rebuilds the set. This game has one raw food, the same count the filter
        // command reports.
        assertEquals(1, RawFoodDetector.getRawFoodCount());
    }
}
