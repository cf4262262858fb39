package de.zenderen.spiceoffabric.handler;

import de.zenderen.spiceoffabric.SpiceOfFabric;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_2371;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import net.minecraft.class_7923;

/**
 * Detects raw (uncooked) foods by checking Minecraft's smelting/smoking/campfire/blasting
 * cooking recipes. A food is considered "raw" if it is a food item that appears
 * as an ingredient in any such recipe.
 *
 * The recipe-based result is cached.
 *
 * Additionally, name-based "raw" keyword detection is applied as a secondary check
 * to catch raw foods that lack cooking recipes.
 */
public class RawFoodDetector {

	/**
	 * Set of item IDs that are detected as raw foods via recipe-based detection.
	 */
	private static Set<class_2960> rawFoodIds = null;

	/**
	 * Case-insensitive regex pattern for detecting "Raw" as a standalone word in item display names.
	 * Uses word boundaries to avoid false positives like "Drawbridge".
	 */
	private static final Pattern RAW_WORD_PATTERN = Pattern.compile(
			"\\braw\\b",
			Pattern.CASE_INSENSITIVE
	);

	/**
	 * Build the raw food set from server recipes.
	 *
	 * @param recipeManager The server's recipe manager
	 */
	public static void buildRawFoodSet(class_1863 recipeManager) {
		// Each build replaces the whole set; entries from an earlier build never survive.
		rawFoodIds = new HashSet<>();

		// Each type is scanned on its own, so a failure in one still lets the others fill the set.
		int smeltCount = collectFromType(recipeManager, class_3956.field_17546);
		int smokeCount = collectFromType(recipeManager, class_3956.field_17548);
		int campfireCount = collectFromType(recipeManager, class_3956.field_17549);
		int blastCount = collectFromType(recipeManager, class_3956.field_17547);

		SpiceOfFabric.LOGGER.info("[SpiceOfFabric] Raw food detection complete: {} unique raw foods from recipes (smelting={}, smoking={}, campfire={}, blasting={})",
				rawFoodIds.size(), smeltCount, smokeCount, campfireCount, blastCount);

		// The list is logged in HashSet order, which varies between runs.
		if (!rawFoodIds.isEmpty()) {
			StringBuilder sb = new StringBuilder("[SpiceOfFabric] Recipe-detected raw foods: ");
			boolean first = true;
			for (class_2960 id : rawFoodIds) {
				if (!first) sb.append(", ");
				sb.append(id);
				first = false;
			}
			SpiceOfFabric.LOGGER.info(sb.toString());
		}
	}

	/**
	 * Scans all recipes of a given type and collects food item IDs that appear
	 * as ingredients. Returns the number of matching ingredient stacks found.
	 */
	private static <C extends class_1263, T extends class_1860<C>> int collectFromType(
			class_1863 recipeManager, class_3956<T> type) {
		int found = 0;
		try {
			List<T> recipes = recipeManager.method_30027(type);
			for (T recipe : recipes) {
				if (recipe == null) continue;

				class_2371<class_1856> ingredients = recipe.method_8117();
				if (ingredients == null) continue;

				for (class_1856 ingredient : ingredients) {
					if (ingredient == null) continue;

					// A tag-based ingredient expands to several stacks, each recorded separately.
					class_1799[] matchingStacks = ingredient.method_8105();
					if (matchingStacks == null) continue;

					for (class_1799 stack : matchingStacks) {
						if (stack == null || stack.method_7960()) continue;

						// Non-food ingredients such as ores are skipped, so only edible inputs are
						// marked raw.
						if (stack.method_7909().method_19264() == null) continue;

						class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
						rawFoodIds.add(itemId);
						// This counts stacks, duplicates included. The per-type totals can
						// therefore exceed the size of the final set.
						found++;
					}
				}
			}
		} catch (Exception e) {
			SpiceOfFabric.LOGGER.error("[SpiceOfFabric] Error scanning recipes for type {}: {}", type, e.getMessage(), e);
		}
		return found;
	}

	/**
	 * Check if an item stack is a raw food.
	 * Uses a primary check (recipe-based detection) and a secondary check (name-based keywords).
	 *
	 * @param itemStack The item stack to check
	 * @return true if the item is detected as a raw food
	 */
	public static boolean isRawFood(class_1799 itemStack) {
		// Primary: recipe-based detection
		if (rawFoodIds != null) {
			class_2960 itemId = class_7923.field_41178.method_10221(itemStack.method_7909());
			if (rawFoodIds.contains(itemId)) {
				return true;
			}
		}

		// Secondary: word-boundary "Raw" in display name
		// Catches raw foods that lack cooking recipes
		String displayName = itemStack.method_7964().getString();
		// Word boundaries make "Raw Beef" match while "Drawbridge" does not.
		if (RAW_WORD_PATTERN.matcher(displayName).find()) {
			return true;
		}

		// Secondary: "raw_" anywhere or leading "raw" in item ID path
		class_2960 itemId = class_7923.field_41178.method_10221(itemStack.method_7909());
		String path = itemId.method_12832().toLowerCase(Locale.ROOT);
		// Unlike the name check, this has no word boundary: "raw_cod" and "rawbeef" both match.
		if (path.contains("raw_") || path.startsWith("raw")) {
			return true;
		}

		return false;
	}

	/**
	 * Checks whether a specific item ID is recipe-detected as a raw food.
	 * Only checks the recipe-based set (not the name-based detection).
	 */
	public static boolean isRawFood(class_2960 itemId) {
		// This overload skips the name and ID fallbacks and is false before the set is built.
		return rawFoodIds != null && rawFoodIds.contains(itemId);
	}

	/**
	 * Get a reason string explaining why an item is considered raw, for debugging/commands.
	 */
	public static String getRawReason(class_1799 itemStack) {
		// The order must mirror isRawFood so the reported reason is the first check that fires
		// there.
		if (rawFoodIds != null) {
			class_2960 itemId = class_7923.field_41178.method_10221(itemStack.method_7909());
			if (rawFoodIds.contains(itemId)) {
				return "has smelting/cooking recipe";
			}
		}

		String displayName = itemStack.method_7964().getString();
		if (RAW_WORD_PATTERN.matcher(displayName).find()) {
			return "name contains 'raw' (\"" + displayName + "\")";
		}

		class_2960 itemId = class_7923.field_41178.method_10221(itemStack.method_7909());
		String path = itemId.method_12832().toLowerCase(Locale.ROOT);
		if (path.contains("raw_") || path.startsWith("raw")) {
			return "item ID contains 'raw' (" + itemId + ")";
		}

		return null;
	}

	/**
	 * Checks whether the cache has been initialized.
	 */
	public static boolean isInitialized() {
		return rawFoodIds != null;
	}

	/**
	 * Returns the number of items detected as raw foods from recipes, or -1 if not initialized.
	 */
	public static int getRawFoodCount() {
		// -1 means not built; 0 means built but no cooking recipe had a food ingredient.
		return rawFoodIds != null ? rawFoodIds.size() : -1;
	}

	/**
	 * Clears the raw food cache.
	 */
	public static void clear() {
		// Until the next build, raw detection falls back to names and IDs only.
		rawFoodIds = null;
	}
}
