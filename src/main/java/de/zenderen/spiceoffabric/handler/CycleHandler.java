package de.zenderen.spiceoffabric.handler;

import de.zenderen.spiceoffabric.SpiceOfFabric;
import de.zenderen.spiceoffabric.data.PlayerFoodData;
import de.zenderen.spiceoffabric.networking.SOFNetworking;
import de.zenderen.spiceoffabric.util.IPlayerDataAccess;
import de.zenderen.spiceoffabric.util.IServerPlayerAccess;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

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

	/** Counted per player, so each player's own check comes every 20 of its ticks. */
	private static final int CHECK_INTERVAL_TICKS = 20;

	/** Tick counter of each player object; a respawned or rejoined player starts again at 0. */
	private static final Map<class_3222, Integer> tickCounters = new WeakHashMap<>();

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
	 * Uses the player's own tick counter — the call that reaches CHECK_INTERVAL_TICKS
	 * checks the expired entries of the player being ticked.
	 */
	public static void tickPlayer(class_3222 player) {
		int tickCounter = tickCounters.merge(player, 1, Integer::sum);
		// This is the 19 of every 20 calls that only sync.
		if (tickCounter < CHECK_INTERVAL_TICKS) {
			// Still sync food data to client periodically
			((IServerPlayerAccess) player).spiceOfFabric_foodDataSync();
			return;
		}
		// The player whose call reached the threshold is checked for expiry; its counter restarts.
		tickCounters.put(player, 0);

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
