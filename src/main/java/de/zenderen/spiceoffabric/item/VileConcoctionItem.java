/*
 * Adds an item whose method_7861 override resets hunger for a class_3222 user, fires criterion
 * field_1198 and increments a stat when field_9236 is false. For any class_1657 whose
 * method_31549().field_7477 is false, it then takes one from the stack and produces a
 * class_1802.field_8469 leftover. The other overrides fix a use time of 32 and a use action, pass
 * method_7836 to class_5328.method_29282, and return false from method_7886.
 */
package de.zenderen.spiceoffabric.item;

import de.zenderen.spiceoffabric.mixin.HungerManagerAccessor;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_174;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3468;
import net.minecraft.class_5328;

public class VileConcoctionItem extends class_1792 {
    public static final int LIQUID_COLOR = 0x5B6B0A;

    public VileConcoctionItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // The hunger reset, criterion and stat need both checks to pass, while the stack handling
        // below only needs a class_1657.
        if (!world.field_9236 && user instanceof class_3222) {
            class_3222 player = (class_3222) user;
            // method_7580(0) and the two accessor setters together zero all three values on the
            // class_1702 that method_7344 returns.
            player.method_7344().method_7580(0);
            ((HungerManagerAccessor) player.method_7344()).setSaturationLevel(0f);
            ((HungerManagerAccessor) player.method_7344()).setExhaustion(0f);

            class_174.field_1198.method_8821(player, stack);
            player.method_7259(class_3468.field_15372.method_14956(this));
        }

        if (user instanceof class_1657 && !((class_1657) user).method_31549().field_7477) {
            stack.method_7934(1);
            class_1799 itemStack = new class_1799(class_1802.field_8469);
            // If shrinking empties the stack, for example a count of 1 becoming 0, the leftover
            // replaces it as the return value; otherwise the leftover goes in through method_7394
            // and the shrunk stack is returned.
            if (stack.method_7960()) {
                return itemStack;
            }

            ((class_1657) user).method_31548().method_7394(itemStack);
        }

        return stack;
    }

    @Override
    public int method_7881(class_1799 stack) {
        return 32;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8946;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_5328.method_29282(world, user, hand);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return false;
    }
}
