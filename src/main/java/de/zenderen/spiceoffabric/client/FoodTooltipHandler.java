/*
 * Adds this mod's progress lines to item tooltips on the client through Fabric's
 * ItemTooltipCallback. The code acts only on stacks whose class_4174 lookup is non-null, that
 * FoodFilter keeps, and only while the config option is on. For each such stack it finds the entry
 * in SOFClient's synced PlayerFoodData by food name. It then appends eaten/needed drumsticks and
 * minutes left, or a zero-progress line when there is no entry. The static suppress flag is shared
 * with FoodBookScreen, which sets it around its own tooltip lookups so these lines are not added
 * there.
 */
package de.zenderen.spiceoffabric.client;

import de.zenderen.spiceoffabric.config.SOFConfig;
import de.zenderen.spiceoffabric.data.FoodProgressEntry;
import de.zenderen.spiceoffabric.data.PlayerFoodData;
import de.zenderen.spiceoffabric.handler.FoodFilter;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_4174;

@Environment(EnvType.CLIENT)
public class FoodTooltipHandler {

    /** When true, tooltip injection is suppressed (e.g. while FoodBookScreen builds vanilla tooltips). */
    public static boolean suppress = false;

    public static void register() {
        // Each call adds another listener, so calling this twice would append every line twice;
        // SOFClient calls it once during client init.
        ItemTooltipCallback.EVENT.register((stack, context, lines) -> {
            // Skip during FoodBookScreen's own vanilla tooltip lookups
            if (suppress) return;

            class_4174 foodComp = stack.method_7909().method_19264();
            // Stacks whose class_4174 lookup is null get no extra lines.
            if (foodComp == null) return;

            // Skip excluded items
            if (FoodFilter.shouldExclude(stack)) return;

            SOFConfig config = SOFConfig.get();
            if (!config.showFoodTooltipsInInventory) return;

            PlayerFoodData data = SOFClient.getClientFoodData();
            String foodName = PlayerFoodData.getFoodName(stack);
            FoodProgressEntry entry = data.getFoodProgress().get(foodName);

            int threshold = config.fulfillmentThreshold;
            // Thresholds are in hunger points and two points make one drumstick. For example, a
            // threshold of 10 shows as 5.0, and an entry with 7 points eaten reads "3.5/5.0
            // drumsticks".
            double drumsticksNeeded = threshold / 2.0;

            if (entry != null) {
                double drumsticksEaten = entry.getHungerPointsEaten() / 2.0;
                boolean fulfilled = entry.isFulfilled();

                if (fulfilled) {
                    lines.add(class_2561.method_43470("Recently Eaten").method_27692(class_124.field_1054));
                    lines.add(class_2561.method_43470(String.format("%.1f/%.1f drumsticks", drumsticksEaten, drumsticksNeeded))
                            .method_27692(class_124.field_1060));
                } else {
                    lines.add(class_2561.method_43470(String.format("%.1f/%.1f drumsticks", drumsticksEaten, drumsticksNeeded))
                            .method_27692(class_124.field_1054));
                }

                long cooldownMs = config.getCycleDurationMs();
                long msLeft = entry.getMsRemaining(cooldownMs);
                // Milliseconds become fractional minutes, so 150000 ms left prints as "2.5 min
                // left".
                double minsLeft = msLeft / 60000.0;
                lines.add(class_2561.method_43470(String.format("%.1f min left", minsLeft)).method_27692(class_124.field_1063));
            } else {
                lines.add(class_2561.method_43470(String.format("0/%.1f drumsticks", drumsticksNeeded))
                        .method_27692(class_124.field_1080));
            }
        });
    }
}
