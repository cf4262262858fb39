package de.zenderen.spiceoffabric.handler;

import de.zenderen.spiceoffabric.SpiceOfFabric;
import de.zenderen.spiceoffabric.data.PlayerFoodData;
import de.zenderen.spiceoffabric.networking.SOFNetworking;
import de.zenderen.spiceoffabric.util.IPlayerDataAccess;
import de.zenderen.spiceoffabric.util.IServerPlayerAccess;

import java.util.List;

import net.minecraft.class_3222;

/**
 * Handles cycle expiration, health updates, and periodic sync.
 *
 * Every CHECK_INTERVAL_TICKS player ticks:
 * - Checks for expired food entries, removes them, updates health
 * On every tick:
 * - Syncs food data to the owning client
 *
 * On player join:
 * - Removes entries that expired while offline, updates health
 */
public class CycleHandler {

	/**
	 * This counts calls across all players, not per player. With three players ticking, each
	 * player's own check comes less often than every 20 of its ticks.
	 */
	private static final int CHECK_INTERVAL_TICKS = 20;

	/** Global tick counter — shared across all player ticks. */
	private static int tickCounter = 0;

	/**
	 * Called when a player joins the world. Removes any expired entries
	 * that accumulated while offline and updates health.
	 */
	public static void onPlayerJoin(class_3222 player) {
		// Unlike tickPlayer, no sync is sent here.
		IPlayerDataAccess access = (IPlayerDataAccess) player.method_7344();
		PlayerFoodData data = access.spiceOfFabric_getFoodData();

		// Remove all expired entries that accumulated while offline
		List<String> expired = data.removeExpiredEntries();

		// Health is recalculated only when something actually expired.
		if (!expired.isEmpty()) {
			SpiceOfFabric.LOGGER.debug("[SpiceOfFabric] Removed {} expired food entries for {} (expired while offline)",
					expired.size(), player.method_5477().getString());

			// Update health
			HealthHandler.updateHealthModifier(player);
		}
	}

	/**
	 * Tick processing called for each player.
	 * Uses a single global tick counter — the call that reaches CHECK_INTERVAL_TICKS
	 * checks the expired entries of the player being ticked.
	 */
	public static void tickPlayer(class_3222 player) {
		tickCounter++;
		// This is the 19 of every 20 calls that only sync.
		if (tickCounter < CHECK_INTERVAL_TICKS) {
			// Still sync food data to client periodically
			((IServerPlayerAccess) player).spiceOfFabric_foodDataSync();
			return;
		}
		// Only the player whose call reached the threshold is checked for expiry; the counter
		// restarts for everyone.
		tickCounter = 0;

		IPlayerDataAccess access = (IPlayerDataAccess) player.method_7344();
		PlayerFoodData data = access.spiceOfFabric_getFoodData();

		// Check and remove expired entries
		List<String> expired = data.removeExpiredEntries();

		if (!expired.isEmpty()) {
			SpiceOfFabric.LOGGER.debug("[SpiceOfFabric] {} food entries expired for {}",
					expired.size(), player.method_5477().getString());

			// Update health
			HealthHandler.updateHealthModifier(player);

			// Sync the food data to client
			SOFNetworking.syncFoodData(player);
		}

		// Sync food data to client periodically
		((IServerPlayerAccess) player).spiceOfFabric_foodDataSync();
	}
}
