/*
 * Holds one player's per-food progress, keyed by display name, together with an absorption
 * cooldown counter, and turns them into health and absorption figures. recordFoodEaten adds to an
 * entry and reports the moment it crosses the threshold. removeExpiredEntries drops entries whose
 * wall-clock cooldown has passed and returns their names. The count of fulfilled entries drives
 * both getHealthMultiplier and getAbsorptionAmount. The state is saved as NBT and sent through a
 * packet buffer; each format has its own reader, which must match its writer field for field.
 */
package de.zenderen.spiceoffabric.data;

import de.zenderen.spiceoffabric.config.SOFConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_4174;
import net.minecraft.class_7923;

public class PlayerFoodData {

    /**
     * LinkedHashMap keeps insertion order, so saving, syncing and iteration all list foods in the
     * order they were first eaten. Items sharing a display name share one entry.
     */
    private final Map<String, FoodProgressEntry> foodProgress = new LinkedHashMap<>();
    private int absorptionCooldownTicks;

    private static final String NBT_KEY = "spiceOfFabric";
    private static final String NBT_FOODS = "foods";
    private static final String NBT_ABSORPTION_COOLDOWN = "absorptionCooldown";

    public Map<String, FoodProgressEntry> getFoodProgress() {
        return foodProgress;
    }

    public int getAbsorptionCooldownTicks() {
        return absorptionCooldownTicks;
    }

    public void setAbsorptionCooldownTicks(int ticks) {
        this.absorptionCooldownTicks = ticks;
    }

    /** Counts the cooldown down by one tick; returns true when it just reached zero. */
    public boolean tickAbsorptionCooldown() {
        // When the counter is already zero it stays there and returns false, so a true result
        // fires once per countdown.
        if (absorptionCooldownTicks > 0) {
            absorptionCooldownTicks--;
            return absorptionCooldownTicks == 0;
        }
        return false;
    }

    public static String getFoodName(class_1799 stack) {
        return stack.method_7964().getString();
    }

    /** Records a meal; returns true if this food just became fulfilled. */
    public boolean recordFoodEaten(class_1799 stack) {
        class_4174 foodComp = stack.method_7909().method_19264();
        // An item without food data records nothing and cannot fulfill anything.
        if (foodComp == null) return false;

        String name = getFoodName(stack);
        class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
        int hungerValue = foodComp.method_19230();

        FoodProgressEntry entry = foodProgress.get(name);

        // An existing entry keeps the item id it was created with, even if a different item with
        // the same name is eaten now.
        if (entry == null) {
            entry = new FoodProgressEntry(name, itemId);
            foodProgress.put(name, entry);
        }

        // Capturing the flag first makes the method return true only on the crossing meal. With a
        // threshold of 10, eating 6 and then 6 more returns false and then true (12 points); later
        // meals keep adding points but return false.
        boolean wasFulfilled = entry.isFulfilled();
        entry.addHungerPoints(hungerValue);
        // Every meal restarts this food's cooldown, so regularly eaten foods never expire.
        entry.setLastEatenMs(System.currentTimeMillis());

        SOFConfig config = SOFConfig.get();
        if (!wasFulfilled && entry.getHungerPointsEaten() >= config.fulfillmentThreshold) {
            entry.setFulfilled(true);
            return true;
        }
        return false;
    }

    public List<String> removeExpiredEntries() {
        SOFConfig config = SOFConfig.get();
        long cooldownMs = config.getCycleDurationMs();
        List<String> expired = new ArrayList<>();
        // Removing through the iterator allows deletion while the map is being walked.
        var it = foodProgress.entrySet().iterator();
        while (it.hasNext()) {
            var entry = it.next();
            if (entry.getValue().isExpired(cooldownMs)) {
                expired.add(entry.getKey());
                it.remove();
            }
        }
        return expired;
    }

    public int getFulfilledCount() {
        int count = 0;
        for (FoodProgressEntry entry : foodProgress.values()) {
            if (entry.isFulfilled()) count++;
        }
        return count;
    }

    public double getHealthMultiplier() {
        SOFConfig config = SOFConfig.get();
        // With no fulfilled foods this is exactly 1.0, which leaves health unchanged.
        return 1.0 + (getFulfilledCount() * config.multiplierPerFood);
    }

    public double getAbsorptionAmount(double currentMaxHealth) {
        SOFConfig config = SOFConfig.get();
        return getFulfilledCount() * config.absorptionFractionPerFood * currentMaxHealth;
    }

    /**
     * Only food progress is cleared; the absorption cooldown keeps its current value.
     */
    public void clearAllProgress() {
        foodProgress.clear();
    }

    public class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        nbt.method_10569(NBT_ABSORPTION_COOLDOWN, absorptionCooldownTicks);

        class_2499 foodList = new class_2499();
        for (FoodProgressEntry entry : foodProgress.values()) {
            foodList.add(entry.toNbt());
        }
        nbt.method_10566(NBT_FOODS, foodList);
        return nbt;
    }

    public static PlayerFoodData fromNbt(class_2487 nbt) {
        PlayerFoodData data = new PlayerFoodData();
        data.absorptionCooldownTicks = nbt.method_10550(NBT_ABSORPTION_COOLDOWN);

        // 10 = compound tag type
        class_2499 foodList = nbt.method_10554(NBT_FOODS, 10);
        // If two stored entries share a name, the later one replaces the earlier in the map.
        for (int i = 0; i < foodList.size(); i++) {
            FoodProgressEntry entry = FoodProgressEntry.fromNbt(foodList.method_10602(i));
            data.foodProgress.put(entry.getFoodName(), entry);
        }
        return data;
    }

    public void writeToBuf(class_2540 buf) {
        // The write order here (cooldown, count, then name, id, hunger, fulfilled and timestamp
        // per entry) must match readFromBuf exactly, because the buffer carries no field names.
        buf.writeInt(absorptionCooldownTicks);
        buf.writeInt(foodProgress.size());
        for (FoodProgressEntry entry : foodProgress.values()) {
            buf.method_10814(entry.getFoodName());
            buf.method_10812(entry.getRepresentativeItemId());
            buf.writeInt(entry.getHungerPointsEaten());
            buf.writeBoolean(entry.isFulfilled());
            buf.writeLong(entry.getLastEatenMs());
        }
    }

    public static PlayerFoodData readFromBuf(class_2540 buf) {
        PlayerFoodData data = new PlayerFoodData();
        data.absorptionCooldownTicks = buf.readInt();
        // The count written by writeToBuf sets how many entry records are read; a mismatch would
        // misread every later field.
        int size = buf.readInt();
        for (int i = 0; i < size; i++) {
            String name = buf.method_19772();
            class_2960 id = buf.method_10810();
            int hunger = buf.readInt();
            boolean fulfilled = buf.readBoolean();
            long lastEatenMs = buf.readLong();
            data.foodProgress.put(name, new FoodProgressEntry(name, id, hunger, fulfilled, lastEatenMs));
        }
        return data;
    }

    public static String getNbtKey() {
        return NBT_KEY;
    }
}
