package de.zenderen.spiceoffabric.handler;

import de.zenderen.spiceoffabric.SpiceOfFabric;
import de.zenderen.spiceoffabric.data.PlayerFoodData;
import de.zenderen.spiceoffabric.util.IPlayerDataAccess;

import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

/**
 * Manages the max health modifier based on the player's food data.
 *
 * The modifier is a multiplicative modifier on the max health attribute,
 * adding (healthMultiplier - 1.0) when the multiplier is above 1.0.
 */
public class HealthHandler {

	/**
	 * Update the health modifier for a player based on their food data.
	 * Preserves the player's current health percentage when the modifier changes.
	 *
	 * @param player The player to update
	 */
	public static void updateHealthModifier(class_3222 player) {
		IPlayerDataAccess access = (IPlayerDataAccess) player.method_7344();
		PlayerFoodData data = access.spiceOfFabric_getFoodData();

		class_1324 healthAttr = player.method_5996(class_5134.field_23716);
		if (healthAttr == null) return;

		// Save current health as fraction of max
		float oldMaxHealth = player.method_6063();
		float oldHealth = player.method_6032();
		// A zero max health would divide by zero, so full health is assumed instead.
		float healthFraction = oldMaxHealth > 0 ? oldHealth / oldMaxHealth : 1.0f;

		// Remove the existing modifier if present
		healthAttr.method_6200(SpiceOfFabric.HEALTH_MODIFIER_UUID);

		// Calculate the multiplier
		double multiplier = data.getHealthMultiplier();

		// Only add a modifier if the multiplier is > 1.0
		if (multiplier > 1.0) {
			class_1322 modifier = new class_1322(
					SpiceOfFabric.HEALTH_MODIFIER_UUID,
					"Spice of Fabric food multiplier",
					multiplier - 1.0,
					class_1322.class_1323.field_6331
			);
			healthAttr.method_26837(modifier);
		}

		// Restore health as same fraction of new max
		float newMaxHealth = player.method_6063();
		// Example: health 10 of max 20 gives fraction 0.5. A new max of 30 restores 15. If the new
		// max is 16, the fraction gives 8, but the floor below keeps 10.
		float newHealth = Math.min(healthFraction * newMaxHealth, newMaxHealth);

		// Never lower health below the old value, except to clamp to the new max
		if (oldHealth > 0) {
			newHealth = Math.max(newHealth, Math.min(oldHealth, newMaxHealth));
		}

		player.method_6033(newHealth);
	}

	/**
	 * Remove the health modifier entirely.
	 *
	 * @param player The player to update
	 */
	public static void removeHealthModifier(class_3222 player) {
		class_1324 healthAttr = player.method_5996(class_5134.field_23716);
		if (healthAttr == null) return;

		float oldMaxHealth = player.method_6063();
		float oldHealth = player.method_6032();
		float healthFraction = oldMaxHealth > 0 ? oldHealth / oldMaxHealth : 1.0f;

		// Removal can only lower max health, so the floor below usually keeps the old health,
		// capped at the new max.
		healthAttr.method_6200(SpiceOfFabric.HEALTH_MODIFIER_UUID);

		// Restore health as same fraction
		float newMaxHealth = player.method_6063();
		float newHealth = Math.min(healthFraction * newMaxHealth, newMaxHealth);

		// Never lower health below the old value, except to clamp to the new max
		if (oldHealth > 0) {
			newHealth = Math.max(newHealth, Math.min(oldHealth, newMaxHealth));
		}

		player.method_6033(newHealth);
	}
}
