package de.zenderen.spiceoffabric.handler;

import de.zenderen.spiceoffabric.config.SOFConfig;
import de.zenderen.spiceoffabric.data.PlayerFoodData;
import de.zenderen.spiceoffabric.util.IPlayerDataAccess;

import net.minecraft.class_3222;

/**
 * Grants absorption health based on the number of fulfilled foods.
 *
 * <p>When a player's hunger reaches 20 (full food bar) and the absorption cooldown
 * has elapsed, the handler grants absorption health proportional to the player's
 * max health and the number of fulfilled foods.
 *
 * <ul>
 *   <li>Formula: {@code fulfilledCount * fractionPerFood * playerMaxHealth}</li>
 * </ul>
 *
 * <p>Absorption is only applied when it would <em>increase</em> the current absorption
 * amount — it never reduces absorption that the player already has.
 *
 * <p>A configurable cooldown prevents rapid re-application after the
 * player takes damage and loses absorption health.
 */
public class AbsorptionHandler {

	/** The vanilla food level that represents a full food bar. */
	private static final int FULL_HUNGER = 20;

	/**
	 * Tick an individual player for absorption.
	 *
	 * @param player the player to process
	 */
	public static void tickPlayer(class_3222 player) {
		// The cast assumes the hunger manager carries the mod's data mixin; any other object
		// throws ClassCastException.
		IPlayerDataAccess access = (IPlayerDataAccess) player.method_7344();
		PlayerFoodData data = access.spiceOfFabric_getFoodData();
		SOFConfig config = SOFConfig.get();

		// Decrement cooldown
		data.tickAbsorptionCooldown();

		// Check conditions: full hunger bar and cooldown elapsed
		int foodLevel = player.method_7344().method_7586();
		if (foodLevel < FULL_HUNGER || data.getAbsorptionCooldownTicks() > 0) {
			return;
		}

		// Calculate absorption from fulfilled food count
		int fulfilledCount = data.getFulfilledCount();
		if (fulfilledCount <= 0) {
			return;
		}

		// Formula: fulfilledCount * fractionPerFood * playerMaxHealth
		double maxHealth = player.method_6063();
		// Example: 4 fulfilled foods, fraction 0.05 and max health 20 give 4.0 absorption. There
		// is no upper cap here.
		double additionalAbsorption = fulfilledCount * config.absorptionFractionPerFood * maxHealth;

		// Since fulfilledCount is at least 1, this only fails when the fraction or max health is
		// zero or negative.
		if (additionalAbsorption > 0) {
			// Only apply if it increases current absorption — never reduce absorption
			float currentAbsorption = player.method_6067();
			// Existing absorption is kept if larger. The cooldown below is still reset even when
			// the value did not change.
			float newAbsorption = (float) Math.max(currentAbsorption, additionalAbsorption);
			player.method_6073(newAbsorption);

			// Reset cooldown
			data.setAbsorptionCooldownTicks(config.getAbsorptionCooldownTicks());
		}
	}

}
