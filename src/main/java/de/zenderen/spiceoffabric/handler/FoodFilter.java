package de.zenderen.spiceoffabric.handler;

import com.mojang.datafixers.util.Pair;

import de.zenderen.spiceoffabric.config.SOFConfig;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_4174;
import net.minecraft.class_7923;

/**
 * Determines whether a food item should be excluded from Spice of Fabric tracking.
 *
 * Excluded foods:
 * 1. Foods that give no hunger
 * 2. Raw foods (those that can be cooked in furnace/smoker/campfire/blast furnace, if filtering is enabled)
 * 3. Foods with harmful effects — declared effects, item IDs, and known bad food names (if filtering is enabled)
 */
public class FoodFilter {

	/**
	 * Keywords in item IDs that indicate harmful effects.
	 * These are fallbacks for foods that don't properly declare effects
	 * in their FoodComponent.
	 */
	private static final Set<String> BAD_EFFECT_ID_KEYWORDS = Set.of(
			"rotten", "spider_eye", "pufferfish", "poisonous"
	);

	/** Keywords in item names that indicate harmful effects. */
	private static final Set<String> BAD_EFFECT_NAME_KEYWORDS = Set.of(
			"rotten", "spider eye", "pufferfish", "poisonous", "suspicious stew"
	);

	/**
	 * Check if a food stack should be excluded from food tracking.
	 * Returns true if the food should NOT be tracked (excluded).
	 */
	public static boolean shouldExclude(class_1799 stack) {
		class_4174 food = stack.method_7909().method_19264();
		// Both checks up to the hunger test apply even when every config filter is off.
		if (food == null) return true; // Not food = exclude

		// Exclude foods with no hunger unconditionally
		if (food.method_19230() <= 0) {
			return true;
		}

		// Config is read only after the unconditional checks, so its flags only add exclusions.
		SOFConfig config = SOFConfig.get();

		// Check raw foods filter
		if (config.filterRawFoods && RawFoodDetector.isRawFood(stack)) {
			return true;
		}

		// Check bad effect foods filter
		if (config.filterBadEffectFoods && hasBadEffects(stack)) {
			return true;
		}

		return false;
	}

	/**
	 * Check if a food item has harmful effects using multiple detection methods:
	 * 1. Declared effects on the FoodComponent
	 * 2. Item ID matching (for foods that don't properly declare effects)
	 * 3. Item name matching (for foods registered without FoodComponent effects)
	 */
	public static boolean hasBadEffects(class_1799 stack) {
		// Method 1: Check declared effects on FoodComponent
		class_4174 food = stack.method_7909().method_19264();
		if (food != null) {
			List<Pair<class_1293, Float>> effects = food.method_19235();
			if (effects != null) {
				// One listed effect is enough to flag the food. The paired Float chance is
				// ignored, so even a rare chance counts.
				for (Pair<class_1293, Float> pair : effects) {
					class_1293 effectInstance = pair.getFirst();
					if (effectInstance == null) continue;
					class_1291 effectType = effectInstance.method_5579();
					// This set of effect types must match getBadEffectReason exactly. If they
					// differ, the logged reason disagrees with the decision.
					if (effectType == class_1294.field_5903
							|| effectType == class_1294.field_5899
							|| effectType == class_1294.field_5916
							|| effectType == class_1294.field_5920
							|| effectType == class_1294.field_5911
							|| effectType == class_1294.field_5909
							|| effectType == class_1294.field_5901
							|| effectType == class_1294.field_5919) {
						return true;
					}
				}
			}
		}

		// Method 2: Check item ID for bad effect keywords
		class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
		// Locale.ROOT keeps lower-casing independent of the server's default locale. Matching is
		// by substring, so "rotten" hits any path containing it.
		String path = id.method_12832().toLowerCase(Locale.ROOT);
		for (String keyword : BAD_EFFECT_ID_KEYWORDS) {
			if (path.contains(keyword)) {
				return true;
			}
		}

		// Method 3: Check item display name for bad effect keywords
		// This catches foods whose registered name indicates harmful effects
		String displayName = stack.method_7964().getString().toLowerCase(Locale.ROOT);
		// Name keywords use spaces where ID keywords use underscores; "suspicious stew" is checked
		// only here.
		for (String keyword : BAD_EFFECT_NAME_KEYWORDS) {
			if (displayName.contains(keyword)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Get the reason a food was excluded, for debugging purposes.
	 */
	public static String getExcludeReason(class_1799 stack) {
		class_4174 food = stack.method_7909().method_19264();
		if (food == null) return "not a food item";
		// The order must mirror shouldExclude: no food, zero hunger, raw filter, then bad effects.
		// Callers treat any non-null value as excluded.
		if (food.method_19230() <= 0) return "gives 0 hunger (unconditional filter)";
		SOFConfig config = SOFConfig.get();
		if (config.filterRawFoods) {
			// getRawReason covers the same recipe, name and ID checks as isRawFood, so a reason
			// appears exactly when isRawFood is true.
			String reason = RawFoodDetector.getRawReason(stack);
			if (reason != null) {
				return "raw food: " + reason + " [filterRawFoods=true]";
			}
		}
		if (config.filterBadEffectFoods) {
			String reason = getBadEffectReason(stack);
			if (reason != null) {
				return "bad effects: " + reason + " [filterBadEffectFoods=true]";
			}
		}
		return null;
	}

	/**
	 * Get a detailed reason why a food was flagged as having bad effects.
	 */
	public static String getBadEffectReason(class_1799 stack) {
		// Check declared effects
		class_4174 food = stack.method_7909().method_19264();
		if (food != null) {
			List<Pair<class_1293, Float>> effects = food.method_19235();
			if (effects != null) {
				for (Pair<class_1293, Float> pair : effects) {
					class_1293 effectInstance = pair.getFirst();
					if (effectInstance == null) continue;
					class_1291 effectType = effectInstance.method_5579();
					if (effectType == class_1294.field_5903
							|| effectType == class_1294.field_5899
							|| effectType == class_1294.field_5916
							|| effectType == class_1294.field_5920
							|| effectType == class_1294.field_5911
							|| effectType == class_1294.field_5909
							|| effectType == class_1294.field_5901
							|| effectType == class_1294.field_5919) {
						class_2960 effectId = class_7923.field_41174.method_10221(effectType);
						// Falls back to generic text if the effect has no registry ID.
						return "FoodComponent declares " + (effectId != null ? effectId.method_12832() : "bad effect");
					}
				}
			}
		}

		// Check item ID
		class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
		// Same keyword walk as hasBadEffects, returning the first match in set iteration order.
		String path = id.method_12832().toLowerCase(Locale.ROOT);
		for (String keyword : BAD_EFFECT_ID_KEYWORDS) {
			if (path.contains(keyword)) {
				return "item ID matches '" + keyword + "' (" + id + ")";
			}
		}

		// Check item name
		String displayName = stack.method_7964().getString().toLowerCase(Locale.ROOT);
		for (String keyword : BAD_EFFECT_NAME_KEYWORDS) {
			if (displayName.contains(keyword)) {
				return "name matches '" + keyword + "' (\"" + stack.method_7964().getString() + "\")";
			}
		}

		return null;
	}
}
