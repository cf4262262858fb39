/*
 * Builds the /spice command tree on the server and answers each subcommand with colored chat text.
 * The player-facing handlers find the calling player and cast the result of method_7344() to
 * IPlayerDataAccess to reach that player's PlayerFoodData. They read settings from
 * SOFConfig.get(), and when the source has no player they send an error and return 0. The config
 * branch either lists every setting or writes one field on the SOFConfig object and then calls
 * SOFConfig.save() before confirming. The journal branch pushes food data with
 * SOFNetworking.syncFoodData, then asks the client to open its screen over the OPEN_JOURNAL_PACKET
 * channel.
 */
package de.zenderen.spiceoffabric.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import de.zenderen.spiceoffabric.SpiceOfFabric;
import de.zenderen.spiceoffabric.config.SOFConfig;
import de.zenderen.spiceoffabric.data.FoodProgressEntry;
import de.zenderen.spiceoffabric.data.PlayerFoodData;
import de.zenderen.spiceoffabric.handler.FoodFilter;
import de.zenderen.spiceoffabric.handler.RawFoodDetector;
import de.zenderen.spiceoffabric.networking.SOFNetworking;
import de.zenderen.spiceoffabric.util.IPlayerDataAccess;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_4174;
import net.minecraft.class_7923;

/**
 * Command handlers: /spice cooldown, /spice status, /spice cycle, /spice filter, /spice journal, /spice config.
 */
public class SpiceCommands {

    /**
     * Hooks registerCommands into Fabric's command registration event, so the tree is added to
     * each dispatcher the event hands out. It must be called before the event fires for /spice to
     * exist in that dispatcher.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            registerCommands(dispatcher);
        });
    }

    /**
     * Each literal child of "spice" runs its own handler. The journal node, and the config node
     * with every key below it, are gated by the method_9259(2) predicate, so a source that fails
     * it can neither see nor run them. Under config, each key literal takes one typed "value"
     * argument, and its lambda passes the same key string to setIntConfig, setDoubleConfig or
     * setBoolConfig. That setter's switch needs a matching case. Brigadier checks the bounds while
     * parsing, so "/spice config fulfillmentThreshold 0" or "101" is rejected before any setter
     * runs.
     */
    private static void registerCommands(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
                class_2170.method_9247("spice")
                        .then(class_2170.method_9247("cooldown")
                                .executes(SpiceCommands::executeCooldown))
                        .then(class_2170.method_9247("status")
                                .executes(SpiceCommands::executeStatus))
                        .then(class_2170.method_9247("cycle")
                                .executes(SpiceCommands::executeCycle))
                        .then(class_2170.method_9247("filter")
                                .executes(SpiceCommands::executeFilterTest))
                        .then(class_2170.method_9247("journal")
                                .requires(source -> source.method_9259(2))
                                .executes(SpiceCommands::executeJournal))
                        // Config — /spice config (list) + /spice config <key> <value>
                        .then(class_2170.method_9247("config")
                                .requires(source -> source.method_9259(2))
                                .executes(SpiceCommands::executeConfigList)
                                // Integer configs
                                .then(class_2170.method_9247("cycleDurationMinutes")
                                        .then(class_2170.method_9244("value", IntegerArgumentType.integer(1, 10080))
                                                .executes(ctx -> setIntConfig(ctx, "cycleDurationMinutes"))))
                                .then(class_2170.method_9247("fulfillmentThreshold")
                                        .then(class_2170.method_9244("value", IntegerArgumentType.integer(1, 100))
                                                .executes(ctx -> setIntConfig(ctx, "fulfillmentThreshold"))))
                                .then(class_2170.method_9247("multiplierPerFood")
                                        .then(class_2170.method_9244("value", DoubleArgumentType.doubleArg(0.001, 1.0))
                                                .executes(ctx -> setDoubleConfig(ctx, "multiplierPerFood"))))
                                .then(class_2170.method_9247("absorptionFractionPerFood")
                                        .then(class_2170.method_9244("value", DoubleArgumentType.doubleArg(0.001, 1.0))
                                                .executes(ctx -> setDoubleConfig(ctx, "absorptionFractionPerFood"))))
                                .then(class_2170.method_9247("absorptionCooldownSeconds")
                                        .then(class_2170.method_9244("value", IntegerArgumentType.integer(10, 3600))
                                                .executes(ctx -> setIntConfig(ctx, "absorptionCooldownSeconds"))))
                                // Boolean configs
                                .then(class_2170.method_9247("resetOnDeath")
                                        .then(class_2170.method_9244("value", BoolArgumentType.bool())
                                                .executes(ctx -> setBoolConfig(ctx, "resetOnDeath"))))
                                .then(class_2170.method_9247("filterRawFoods")
                                        .then(class_2170.method_9244("value", BoolArgumentType.bool())
                                                .executes(ctx -> setBoolConfig(ctx, "filterRawFoods"))))
                                .then(class_2170.method_9247("filterBadEffectFoods")
                                        .then(class_2170.method_9244("value", BoolArgumentType.bool())
                                                .executes(ctx -> setBoolConfig(ctx, "filterBadEffectFoods"))))
                                .then(class_2170.method_9247("showFoodTooltipsInInventory")
                                        .then(class_2170.method_9244("value", BoolArgumentType.bool())
                                                .executes(ctx -> setBoolConfig(ctx, "showFoodTooltipsInInventory"))))
                        )
        );
    }

    /**
     * /spice filter — shows the filter settings and why the held item is or isn't being tracked.
     * Tests the main hand item against the raw check, the bad effect check and the combined exclusion result.
     */
    private static int executeFilterTest(CommandContext<class_2168> context) {
        // The test works on this player's main hand. A source with no player gets an error line
        // and result 0, and nothing else is printed, not even the filter settings.
        class_3222 player = context.getSource().method_44023();
        if (player == null) {
            context.getSource().method_9213(class_2561.method_43470("This command can only be used by players."));
            return 0;
        }

        // Read once. The block below shows both filter flags from this object, coloured by their
        // value. It calls RawFoodDetector.getRawFoodCount() only when isInitialized() is true and
        // otherwise prints NOT INITIALIZED.
        SOFConfig config = SOFConfig.get();

        // Always show current filter config settings
        context.getSource().method_9226(() -> class_2561.method_43470("--- Filter Status ---\n")
                .method_27692(class_124.field_1065)
                .method_10852(class_2561.method_43470("filterRawFoods: ").method_27692(class_124.field_1080))
                .method_10852(class_2561.method_43470("" + config.filterRawFoods)
                        .method_27692(config.filterRawFoods ? class_124.field_1060 : class_124.field_1061))
                .method_10852(class_2561.method_43470("\n"))
                .method_10852(class_2561.method_43470("filterBadEffectFoods: ").method_27692(class_124.field_1080))
                .method_10852(class_2561.method_43470("" + config.filterBadEffectFoods)
                        .method_27692(config.filterBadEffectFoods ? class_124.field_1060 : class_124.field_1061))
                .method_10852(class_2561.method_43470("\n"))
                .method_10852(class_2561.method_43470("RawFoodDetector: ").method_27692(class_124.field_1080))
                .method_10852(class_2561.method_43470(RawFoodDetector.isInitialized() ?
                        RawFoodDetector.getRawFoodCount() + " raw foods detected" : "NOT INITIALIZED")
                        .method_27692(RawFoodDetector.isInitialized() ? class_124.field_1060 : class_124.field_1061))
                , false);

        // Everything after the settings block tests the main-hand stack. An empty stack ends the
        // command with a hint and still returns 1, because the settings were already reported.
        class_1799 held = player.method_6047();
        if (held.method_7960()) {
            context.getSource().method_9226(() -> class_2561.method_43470("\nHold a food item to test it against filters.")
                    .method_27692(class_124.field_1080), false);
            return 1;
        }

        // A null from method_19264 is handled as a non-food. The stack's display name is echoed in
        // that message, and the result is still 1.
        class_4174 food = held.method_7909().method_19264();
        if (food == null) {
            context.getSource().method_9226(() -> class_2561.method_43470("\n'" + held.method_7964().getString() + "' is not a food item.")
                    .method_27692(class_124.field_1054), false);
            return 1;
        }

        String name = held.method_7964().getString();
        // The registry id is printed next to the display name, so two stacks that show the same
        // name can still be told apart in the output.
        class_2960 id = class_7923.field_41178.method_10221(held.method_7909());

        // --- Hunger ---
        int hunger = food.method_19230();

        // --- FoodComponent effects ---
        int effectCount = food.method_19235() != null ? food.method_19235().size() : 0;

        // --- Filter checks ---
        String rawReason = RawFoodDetector.getRawReason(held);
        // Each reason method returns null when its check passes and a text reason when it flags
        // the stack. The message below bases every YES/no and EXCLUDED/ALLOWED choice on null
        // alone.
        String badReason = FoodFilter.getBadEffectReason(held);
        // Only this combined reason decides the RESULT line. The raw and bad-effect reasons above
        // are printed beside it for diagnosis and are not fed into it here.
        String excludeReason = FoodFilter.getExcludeReason(held);

        // Hunger is shown raw and halved, since two points fill one drumstick: a hunger value of 5
        // prints as "5 (2.5 drumsticks)". effectCount falls back to 0 when method_19235() returns
        // null, so such a food still prints "0 declared" instead of failing.
        context.getSource().method_9226(() -> class_2561.method_43470("\nTesting: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(name).method_27692(class_124.field_1068))
                .method_10852(class_2561.method_43470(" (" + id + ")").method_27692(class_124.field_1063))
                .method_10852(class_2561.method_43470("\n  Hunger: ").method_27692(class_124.field_1080))
                .method_10852(class_2561.method_43470(hunger + " (" + (hunger / 2.0) + " drumsticks)").method_27692(class_124.field_1068))
                .method_10852(class_2561.method_43470("\n  FoodComponent effects: ").method_27692(class_124.field_1080))
                .method_10852(class_2561.method_43470(effectCount + " declared").method_27692(class_124.field_1068))
                // Raw filter
                .method_10852(class_2561.method_43470("\n  Raw check: ").method_27692(class_124.field_1080))
                .method_10852(rawReason != null
                        ? class_2561.method_43470("YES — " + rawReason).method_27692(class_124.field_1061)
                        : class_2561.method_43470("no").method_27692(class_124.field_1060))
                // Bad effect filter
                .method_10852(class_2561.method_43470("\n  Bad effect check: ").method_27692(class_124.field_1080))
                .method_10852(badReason != null
                        ? class_2561.method_43470("YES — " + badReason).method_27692(class_124.field_1061)
                        : class_2561.method_43470("no").method_27692(class_124.field_1060))
                // Final result
                .method_10852(class_2561.method_43470("\n  RESULT: ").method_27692(class_124.field_1080))
                .method_10852(excludeReason != null
                        ? class_2561.method_43470("EXCLUDED — " + excludeReason).method_27692(class_124.field_1061)
                        : class_2561.method_43470("ALLOWED — will be tracked").method_27692(class_124.field_1060))
        , false);

        return 1;
    }

    /**
     * Reports how long until absorption can trigger again, from the tick counter kept in
     * PlayerFoodData. Any count at or below zero is shown as ready.
     */
    private static int executeCooldown(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player == null) {
            context.getSource().method_9213(class_2561.method_43470("This command can only be used by players."));
            return 0;
        }

        // The same cast to IPlayerDataAccess appears in the status and cycle handlers. It is the
        // only route these handlers use to reach the per-player food data.
        IPlayerDataAccess playerDataAccess = (IPlayerDataAccess) player.method_7344();
        PlayerFoodData foodData = playerDataAccess.spiceOfFabric_getFoodData();
        int ticks = foodData.getAbsorptionCooldownTicks();

        if (ticks <= 0) {
            context.getSource().method_9226(
                    () -> class_2561.method_43470("Absorption ready! ").method_27692(class_124.field_1060)
                            .method_10852(class_2561.method_43470("Your hunger bar just needs to be full.").method_27692(class_124.field_1080)),
                    false
            );
        } else {
            // Converts ticks to m:ss at 20 ticks per second using integer division, so partial
            // seconds are dropped. For example, 2459 ticks gives 122 seconds, 2 minutes and 2
            // seconds, shown as "2:02" because %02d pads the seconds.
            int totalSeconds = ticks / 20;
            int minutes = totalSeconds / 60;
            int seconds = totalSeconds % 60;
            context.getSource().method_9226(
                    () -> class_2561.method_43470("Absorption cooldown: ").method_27692(class_124.field_1065)
                            .method_10852(class_2561.method_43470(String.format("%d:%02d", minutes, seconds)).method_27692(class_124.field_1054))
                            .method_10852(class_2561.method_43470(" remaining").method_27692(class_124.field_1080)),
                    false
            );
        }
        return 1;
    }

    /**
     * Shows the player's food totals next to the live max health. totalTracked is the size of the
     * food progress map, so it counts every entry, fulfilled or not, while fulfilled comes
     * separately from getFulfilledCount().
     */
    private static int executeStatus(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player == null) {
            context.getSource().method_9213(class_2561.method_43470("This command can only be used by players."));
            return 0;
        }

        IPlayerDataAccess playerDataAccess = (IPlayerDataAccess) player.method_7344();
        PlayerFoodData foodData = playerDataAccess.spiceOfFabric_getFoodData();
        SOFConfig config = SOFConfig.get();

        int fulfilled = foodData.getFulfilledCount();
        int totalTracked = foodData.getFoodProgress().size();
        double multiplier = foodData.getHealthMultiplier();
        // Max health is read from the player, not computed from the multiplier here. It is printed
        // with two decimals and again halved as hearts, so 26.0 shows as "26.00 (13.0 hearts)".
        // The multiplier is printed as, for example, "1.25x".
        double maxHealth = player.method_6063();

        context.getSource().method_9226(
                () -> class_2561.method_43470("--- Spice of Fabric Status ---\n").method_27692(class_124.field_1065)
                        .method_10852(class_2561.method_43470("Foods tracked: ").method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470("" + totalTracked).method_27692(class_124.field_1068))
                        .method_10852(class_2561.method_43470(" | Fulfilled: ").method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470("" + fulfilled).method_27692(class_124.field_1060))
                        .method_10852(class_2561.method_43470("\n"))
                        .method_10852(class_2561.method_43470("Health multiplier: ").method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470(String.format("%.2fx", multiplier)).method_27692(class_124.field_1075))
                        .method_10852(class_2561.method_43470("\n"))
                        .method_10852(class_2561.method_43470("Current max health: ").method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470(String.format("%.2f", maxHealth)).method_27692(class_124.field_1061))
                        .method_10852(class_2561.method_43470(String.format(" (%.1f hearts)", maxHealth / 2.0)).method_27692(class_124.field_1079))
                        .method_10852(class_2561.method_43470("\n"))
                        .method_10852(class_2561.method_43470("Per-food cooldown: ").method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470(config.cycleDurationMinutes + " min").method_27692(class_124.field_1054)),
                false
        );

        return 1;
    }

    /**
     * Lists every tracked food with the time left on its cooldown. It passes the cycle length in
     * milliseconds from getCycleDurationMs() to each entry's getMsRemaining.
     */
    private static int executeCycle(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player == null) {
            context.getSource().method_9213(class_2561.method_43470("This command can only be used by players."));
            return 0;
        }

        IPlayerDataAccess playerDataAccess = (IPlayerDataAccess) player.method_7344();
        PlayerFoodData foodData = playerDataAccess.spiceOfFabric_getFoodData();
        SOFConfig config = SOFConfig.get();
        long cooldownMs = config.getCycleDurationMs();

        // The header goes out as its own message and each food follows as a separate chat message,
        // so a long list produces one line per tracked entry.
        context.getSource().method_9226(
                () -> class_2561.method_43470("--- Per-Food Cooldowns ---\n").method_27692(class_124.field_1065)
                        .method_10852(class_2561.method_43470("Cooldown duration: " + config.cycleDurationMinutes + " min\n")
                                .method_27692(class_124.field_1080)),
                false
        );

        // An empty progress map gets one placeholder line under the header instead of nothing.
        if (foodData.getFoodProgress().isEmpty()) {
            context.getSource().method_9226(() -> class_2561.method_43470("No foods tracked yet.").method_27692(class_124.field_1080), false);
        } else {
            for (FoodProgressEntry entry : foodData.getFoodProgress().values()) {
                // status and minsLeft are fresh locals on each pass, so the message lambda can
                // capture them as effectively final values.
                long msLeft = entry.getMsRemaining(cooldownMs);
                // Milliseconds become fractional minutes for the one-decimal display: 90_000 ms
                // gives 1.5, printed as "1.5 min left". Fulfilled entries get a check mark prefix,
                // and the others get two spaces in its place.
                double minsLeft = msLeft / 60_000.0;
                String status = entry.isFulfilled() ? "✔ " : "  ";
                context.getSource().method_9226(
                        () -> class_2561.method_43470(status).method_27692(class_124.field_1060)
                                .method_10852(class_2561.method_43470(entry.getFoodName()).method_27692(class_124.field_1068))
                                .method_10852(class_2561.method_43470(String.format(" — %.1f min left", minsLeft)).method_27692(class_124.field_1054)),
                        false
                );
            }
        }

        return 1;
    }

    /**
     * Channel id for the packet that asks the client to open the journal.
     * ServerPlayNetworking.canSend is true only when the client has declared a receiver for this
     * exact id, so both sides must build it the same way through SpiceOfFabric.id.
     */
    private static final class_2960 OPEN_JOURNAL_PACKET = SpiceOfFabric.id("open_journal");

    /**
     * Prints every setting that a /spice config key can change, in the same order as the
     * registrations, and needs no player. Doubles use four decimals so the smallest allowed value,
     * 0.001, still reads as "0.0010" and does not round to zero.
     */
    private static int executeConfigList(CommandContext<class_2168> context) {
        SOFConfig config = SOFConfig.get();
        context.getSource().method_9226(() -> class_2561.method_43470("--- Spice of Fabric Config ---\n")
                .method_27692(class_124.field_1065)
                .method_10852(configLine("cycleDurationMinutes", "" + config.cycleDurationMinutes))
                .method_10852(configLine("fulfillmentThreshold", "" + config.fulfillmentThreshold))
                .method_10852(configLine("multiplierPerFood", String.format("%.4f", config.multiplierPerFood)))
                .method_10852(configLine("absorptionFractionPerFood", String.format("%.4f", config.absorptionFractionPerFood)))
                .method_10852(configLine("absorptionCooldownSeconds", "" + config.absorptionCooldownSeconds))
                .method_10852(configLine("resetOnDeath", "" + config.resetOnDeath))
                .method_10852(configLine("filterRawFoods", "" + config.filterRawFoods))
                .method_10852(configLine("filterBadEffectFoods", "" + config.filterBadEffectFoods))
                .method_10852(configLine("showFoodTooltipsInInventory", "" + config.showFoodTooltipsInInventory))
                .method_10852(class_2561.method_43470("Use /spice config <key> <value> to change.").method_27692(class_124.field_1080))
        , false);
        return 1;
    }

    /**
     * Builds one indented "key: value" row ending in a newline, so rows can be appended back to
     * back inside a single message.
     */
    private static class_2561 configLine(String key, String value) {
        return class_2561.method_43470("  " + key + ": ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(value).method_27692(class_124.field_1068))
                .method_10852(class_2561.method_43470("\n"));
    }

    /**
     * Handles the three integer keys. Each registered lambda passes its literal name, and the
     * switch maps it to the matching SOFConfig field. The value is already within the bounds set
     * at registration. The default branch runs only if a key is registered with this setter but
     * has no case here, and it returns before anything is written or saved.
     */
    private static int setIntConfig(CommandContext<class_2168> context, String key) {
        int value = IntegerArgumentType.getInteger(context, "value");
        SOFConfig config = SOFConfig.get();
        switch (key) {
            case "cycleDurationMinutes" -> config.cycleDurationMinutes = value;
            case "fulfillmentThreshold" -> config.fulfillmentThreshold = value;
            case "absorptionCooldownSeconds" -> config.absorptionCooldownSeconds = value;
            default -> {
                context.getSource().method_9213(class_2561.method_43470("Unknown config key: " + key));
                return 0;
            }
        }
        // Reached only after the switch has assigned a field. Saving happens before the
        // confirmation is sent, so the confirmation follows the call that persists the change.
        SOFConfig.save();
        context.getSource().method_9226(() -> class_2561.method_43470("Set ").method_27692(class_124.field_1060)
                .method_10852(class_2561.method_43470(key).method_27692(class_124.field_1054))
                .method_10852(class_2561.method_43470(" = ").method_27692(class_124.field_1060))
                .method_10852(class_2561.method_43470("" + value).method_27692(class_124.field_1068)), true);
        return 1;
    }

    /**
     * Same flow as setIntConfig for the two fractional keys. The confirmation prints four decimals
     * to match the config list, so 0.05 appears as "0.0500".
     */
    private static int setDoubleConfig(CommandContext<class_2168> context, String key) {
        double value = DoubleArgumentType.getDouble(context, "value");
        SOFConfig config = SOFConfig.get();
        switch (key) {
            case "multiplierPerFood" -> config.multiplierPerFood = value;
            case "absorptionFractionPerFood" -> config.absorptionFractionPerFood = value;
            default -> {
                context.getSource().method_9213(class_2561.method_43470("Unknown config key: " + key));
                return 0;
            }
        }
        SOFConfig.save();
        context.getSource().method_9226(() -> class_2561.method_43470("Set ").method_27692(class_124.field_1060)
                .method_10852(class_2561.method_43470(key).method_27692(class_124.field_1054))
                .method_10852(class_2561.method_43470(" = ").method_27692(class_124.field_1060))
                .method_10852(class_2561.method_43470(String.format("%.4f", value)).method_27692(class_124.field_1068)), true);
        return 1;
    }

    /**
     * Same flow for the four boolean keys. BoolArgumentType accepts only true or false, and the
     * confirmation echoes the parsed value as that word.
     */
    private static int setBoolConfig(CommandContext<class_2168> context, String key) {
        boolean value = BoolArgumentType.getBool(context, "value");
        SOFConfig config = SOFConfig.get();
        switch (key) {
            case "resetOnDeath" -> config.resetOnDeath = value;
            case "filterRawFoods" -> config.filterRawFoods = value;
            case "filterBadEffectFoods" -> config.filterBadEffectFoods = value;
            case "showFoodTooltipsInInventory" -> config.showFoodTooltipsInInventory = value;
            default -> {
                context.getSource().method_9213(class_2561.method_43470("Unknown config key: " + key));
                return 0;
            }
        }
        SOFConfig.save();
        context.getSource().method_9226(() -> class_2561.method_43470("Set ").method_27692(class_124.field_1060)
                .method_10852(class_2561.method_43470(key).method_27692(class_124.field_1054))
                .method_10852(class_2561.method_43470(" = ").method_27692(class_124.field_1060))
                .method_10852(class_2561.method_43470("" + value).method_27692(class_124.field_1068)), true);
        return 1;
    }

    /**
     * Opens the food journal on the calling player's client in two steps: the food data is synced,
     * then the open request is sent. The order lets the screen start from data that has just been
     * sent.
     */
    private static int executeJournal(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player == null) {
            context.getSource().method_9213(class_2561.method_43470("This command can only be used by players."));
            return 0;
        }

        // Sync latest data before showing
        SOFNetworking.syncFoodData(player);

        // Tell the client to open the journal screen
        if (ServerPlayNetworking.canSend(player, OPEN_JOURNAL_PACKET)) {
            // The buffer stays empty, and the channel id alone carries the request, so the client
            // has no payload to read.
            class_2540 buf = new class_2540(Unpooled.buffer());
            ServerPlayNetworking.send(player, OPEN_JOURNAL_PACKET, buf);
        } else {
            // By the time this branch runs, syncFoodData has already been called. Only the open
            // request is skipped, and the command reports an error and returns 0.
            context.getSource().method_9213(class_2561.method_43470("Client doesn't have Spice of Fabric installed."));
            return 0;
        }
        return 1;
    }
}
