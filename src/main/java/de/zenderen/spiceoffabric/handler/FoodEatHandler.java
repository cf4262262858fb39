package de.zenderen.spiceoffabric.handler;

import de.zenderen.spiceoffabric.SpiceOfFabric;
import de.zenderen.spiceoffabric.data.PlayerFoodData;
import de.zenderen.spiceoffabric.util.IPlayerDataAccess;
import de.zenderen.spiceoffabric.util.IServerPlayerAccess;

import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_4174;

/**
 * Tracks food consumption when a player finishes eating.
 *
 * Eaten foods that pass the filters are recorded in the player's food tracking data.
 */
public class FoodEatHandler {

	/**
	 * Only logs. Eat events arrive through onFoodEaten, called from elsewhere.
	 */
	public static void register() {
		SpiceOfFabric.LOGGER.debug("[SpiceOfFabric] Food eat handler registered.");
	}

	/**
	 * Called when a player finishes eating a food item.
	 *
	 * @param player The player who ate
	 * @param foodStack The food item stack that was consumed
	 */
	public static void onFoodEaten(class_3222 player, class_1799 foodStack) {
		class_4174 foodComp = foodStack.method_7909().method_19264();
		// Items without a food component are ignored entirely, with no record and no sync.
		if (foodComp == null) return;

		String foodName = foodStack.method_7964().getString();

		// Check if excluded by filters
		String excludeReason = FoodFilter.getExcludeReason(foodStack);
		// A non-null reason means excluded. getExcludeReason applies the same checks in the same
		// order as shouldExclude. Filtered foods return before any sync is scheduled.
		if (excludeReason != null) {
			SpiceOfFabric.LOGGER.info("[SpiceOfFabric] FILTERED '{}' for {}: {}",
					foodName, player.method_5477().getString(), excludeReason);
			return;
		}

		SpiceOfFabric.LOGGER.info("[SpiceOfFabric] TRACKING '{}' for {} (hunger={}, passed all filters)",
				foodName, player.method_5477().getString(), foodComp.method_19230());

		IPlayerDataAccess access = (IPlayerDataAccess) player.method_7344();
		PlayerFoodData data = access.spiceOfFabric_getFoodData();

		// Repeat eats are still recorded. Health is recomputed only when this eat newly fulfils a
		// food.
		boolean newlyFulfilled = data.recordFoodEaten(foodStack);
		if (newlyFulfilled) {
			SpiceOfFabric.LOGGER.info("[SpiceOfFabric] {} fulfilled '{}'. Total fulfilled: {}",
					player.method_5477().getString(), foodName, data.getFulfilledCount());

			// Update health
			HealthHandler.updateHealthModifier(player);
		}

		// Sync data to client
		((IServerPlayerAccess) player).spiceOfFabric_scheduleFoodDataSync();
	}
}
