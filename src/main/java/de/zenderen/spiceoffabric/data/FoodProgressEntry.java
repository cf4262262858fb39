/*
 * Tracks a player's progress on one food: the hunger points eaten toward fulfillment, whether it
 * is fulfilled, and the wall-clock time it was last eaten, which decides when it expires.
 * PlayerFoodData keys these entries by display name and keeps an item id for item lookup. toNbt
 * and fromNbt round-trip all five fields, and fromNbt also accepts data that has no stored name.
 */
package de.zenderen.spiceoffabric.data;

import net.minecraft.class_1792;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class FoodProgressEntry {

    /**
     * Final because PlayerFoodData uses it as the map key; changing it would leave the entry under
     * a stale key.
     */
    private final String foodName;
    private class_2960 representativeItemId;
    private int hungerPointsEaten;
    private boolean fulfilled;
    /**
     * Wall-clock milliseconds, so the cooldown keeps running regardless of tick speed or whether
     * the world is loaded.
     */
    private long lastEatenMs;

    public FoodProgressEntry(String foodName, class_2960 representativeItemId) {
        this.foodName = foodName;
        this.representativeItemId = representativeItemId;
        this.hungerPointsEaten = 0;
        this.fulfilled = false;
        // A brand-new entry starts its cooldown immediately.
        this.lastEatenMs = System.currentTimeMillis();
    }

    public FoodProgressEntry(String foodName, class_2960 representativeItemId, int hungerPointsEaten, boolean fulfilled, long lastEatenMs) {
        this.foodName = foodName;
        this.representativeItemId = representativeItemId;
        this.hungerPointsEaten = hungerPointsEaten;
        this.fulfilled = fulfilled;
        this.lastEatenMs = lastEatenMs;
    }

    public String getFoodName() {
        return foodName;
    }

    public class_2960 getRepresentativeItemId() {
        return representativeItemId;
    }

    public int getHungerPointsEaten() {
        return hungerPointsEaten;
    }

    /**
     * Has no upper bound and does not touch fulfilled; the caller compares the total with the
     * threshold.
     */
    public void addHungerPoints(int points) {
        this.hungerPointsEaten += points;
    }

    public boolean isFulfilled() {
        return fulfilled;
    }

    public void setFulfilled(boolean fulfilled) {
        this.fulfilled = fulfilled;
    }

    public long getLastEatenMs() {
        return lastEatenMs;
    }

    public void setLastEatenMs(long ms) {
        this.lastEatenMs = ms;
    }

    /**
     * With a 100-minute cycle (6,000,000 ms), the entry expires once 6,000,000 ms have passed
     * since the last meal. If the clock moves backwards, elapsed time is negative and the entry
     * does not expire.
     */
    public boolean isExpired(long cooldownMs) {
        return System.currentTimeMillis() - lastEatenMs >= cooldownMs;
    }

    public long getMsRemaining(long cooldownMs) {
        long remaining = cooldownMs - (System.currentTimeMillis() - lastEatenMs);
        // Clamped so an overdue entry reports 0 rather than a negative time.
        return Math.max(0, remaining);
    }

    public class_1792 getItem() {
        return class_7923.field_41178.method_10223(representativeItemId);
    }

    public class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        nbt.method_10582("name", foodName);
        nbt.method_10582("id", representativeItemId.toString());
        nbt.method_10569("hunger", hungerPointsEaten);
        nbt.method_10556("fulfilled", fulfilled);
        nbt.method_10544("lastEatenMs", lastEatenMs);
        return nbt;
    }

    public static FoodProgressEntry fromNbt(class_2487 nbt) {
        String name;
        class_2960 id;
        if (nbt.method_10545("name")) {
            name = nbt.method_10558("name");
            id = new class_2960(nbt.method_10558("id"));
        } else {
            // Older data has no stored name; derive it from the item
            id = new class_2960(nbt.method_10558("id"));
            class_1792 item = class_7923.field_41178.method_10223(id);
            name = item.method_7848().getString();
        }
        int hunger = nbt.method_10550("hunger");
        boolean fulfilled = nbt.method_10577("fulfilled");
        // If the timestamp is missing, it falls back to now, which restarts that food's cooldown
        // on load.
        long lastEatenMs = nbt.method_10545("lastEatenMs") ? nbt.method_10537("lastEatenMs") : System.currentTimeMillis();
        return new FoodProgressEntry(name, id, hunger, fulfilled, lastEatenMs);
    }
}
