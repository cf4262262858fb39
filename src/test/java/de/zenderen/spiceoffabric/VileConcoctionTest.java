/*
 * Runs the vile concoction item in a fresh game for each test. start launches the game through
 * GameHarness and keeps its player. Each test then sends text commands with GameHarness.act or
 * text and checks the player's hunger manager, held stack, inventory list, criteria or status
 * text. The cases are crafting then drinking, drinking from a stack, creative mode, and
 * method_7910 on a world built with true.
 */
package de.zenderen.spiceoffabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.zenderen.spiceoffabric.mixin.HungerManagerAccessor;

import net.minecraft.class_1702;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.server.StandInGame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class VileConcoctionTest {
    private StandInGame game;
    private class_3222 player;

    @BeforeEach
    void start() throws Exception {
        game = GameHarness.start();
        player = game.server.player;
    }

    @Test
    void craftedFromRottenFleshAndWaterThenDrunkEmptiesTheFoodBar() throws Exception {
        String status = GameHarness.text(game, "give minecraft:rotten_flesh", "give minecraft:potion", "craft spiceoffabric:vile_concoction", "status");
        // The status text lists each slot, so the crafted item must sit alone in slot 0 and
        // neither ingredient's name may appear, which shows the craft used them up.
        assertTrue(status.contains("slot 0: 1x Vile Concoction (spiceoffabric:vile_concoction) tint 5B6B0A"));
        assertTrue(!status.contains("Rotten Flesh") && !status.contains("Water Bottle"));

        ((HungerManagerAccessor) (Object) player.method_7344()).setExhaustion(2f);
        GameHarness.act(game, "use");
        class_1702 hunger = player.method_7344();
        assertEquals(0, hunger.method_7586());
        assertEquals(0f, hunger.method_7589());
        assertEquals(0f, hunger.getExhaustion());
        assertSame(class_1802.field_8469, player.method_6047().method_7909());
        assertEquals(1, player.criteria.get("consume_item"));
        assertTrue(GameHarness.text(game, "status").contains("stat used:spiceoffabric:vile_concoction = 1"));
    }

    @Test
    void aStackKeepsTheRestInHandAndTheBottleGoesToTheInventory() throws Exception {
        // Using one of three leaves 2 in hand, so the field_8469 item cannot take the held slot
        // and lands at inventory index 1.
        GameHarness.act(game, "hold spiceoffabric:vile_concoction 3", "use");
        assertEquals(2, player.method_6047().method_7947());
        assertSame(class_1802.field_8469, player.method_31548().field_7547.get(1).method_7909());
    }

    @Test
    void creativeUsesNothingUpButStillEmptiesTheBar() throws Exception {
        // In creative the held count stays 1 and no field_8469 item appears, yet the food level
        // still drops to 0.
        GameHarness.act(game, "creative on", "hold spiceoffabric:vile_concoction", "use");
        assertEquals(1, player.method_6047().method_7947());
        assertSame(SpiceOfFabric.VILE_CONCOCTION, player.method_6047().method_7909());
        assertEquals(0, player.method_7344().method_7586());
        assertTrue(player.method_31548().field_7547.stream().noneMatch(s -> s.method_7909() == class_1802.field_8469));
    }

    @Test
    void onAClientWorldTheLevelsStay() {
        class_1799 stack = new class_1799(SpiceOfFabric.VILE_CONCOCTION);
        // The food level stays 20 when method_7910 runs in a world made with true, but the
        // returned stack is still the field_8469 item.
        class_1799 result = stack.method_7910(new class_1937(true, new class_1863()), player);
        assertEquals(20, player.method_7344().method_7586());
        assertSame(class_1802.field_8469, result.method_7909());
    }
}
