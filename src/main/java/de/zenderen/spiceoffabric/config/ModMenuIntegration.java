/*
 * Supplies Mod Menu with a factory that builds a Cloth Config screen for editing the shared
 * SOFConfig object. Each time the screen opens, the lambda reads the current config values as the
 * starting field values and sorts the entries into six categories. Each entry's save consumer
 * writes straight back into that same config object. When the user saves, Cloth Config runs the
 * save consumers and then the saving runnable SOFConfig::save, which persists the edited values.
 */
package de.zenderen.spiceoffabric.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The lambda runs on every opening, with parent as the screen to return to. Fetching the
        // config inside it makes the fields show the values current at that moment, not the values
        // from when the factory was registered.
        return parent -> {
            SOFConfig config = SOFConfig.get();

            // SOFConfig::save takes no part in editing; it only runs when the user saves, after
            // the save consumers have copied the values into config.
            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(parent)
                    .setTitle(class_2561.method_43470("Spice of Fabric Config"))
                    .setSavingRunnable(SOFConfig::save);

            ConfigEntryBuilder entryBuilder = builder.entryBuilder();

            // ── Cycle Settings ──
            ConfigCategory cycle = builder.getOrCreateCategory(class_2561.method_43470("Cycle Settings"));

            // The second argument is the value the field shows now, while setDefaultValue is what
            // the reset button restores. The upper bound of 10080 minutes is 168 hours, or seven
            // days.
            cycle.addEntry(entryBuilder.startIntField(
                            class_2561.method_43470("Per-Food Cooldown (minutes)"), config.cycleDurationMinutes)
                    .setDefaultValue(100)
                    .setMin(1).setMax(10080)
                    .setTooltip(class_2561.method_43470("Per-food cooldown in real minutes.\nEach food has its own cooldown timer.\n100 = 1 hour 40 minutes.\nUses real wall-clock time, unaffected by tick speed."))
                    .setSaveConsumer(val -> config.cycleDurationMinutes = val)
                    .build());

            // The threshold is compared with each food's accumulated hunger points in
            // PlayerFoodData.recordFoodEaten. At 10, a food worth 2 points is fulfilled on the
            // fifth meal.
            cycle.addEntry(entryBuilder.startIntField(
                            class_2561.method_43470("Fulfillment Threshold (hunger points)"), config.fulfillmentThreshold)
                    .setDefaultValue(10)
                    .setMin(1).setMax(100)
                    .setTooltip(class_2561.method_43470("Hunger points of a specific food you must eat\nto fulfill it. 10 = 5 drumsticks.\n2 hunger points = 1 drumstick."))
                    .setSaveConsumer(val -> config.fulfillmentThreshold = val)
                    .build());

            // ── Health & Multiplier ──
            ConfigCategory health = builder.getOrCreateCategory(class_2561.method_43470("Health & Multiplier"));

            // PlayerFoodData.getHealthMultiplier computes 1.0 + fulfilledCount × this value. At
            // 0.05 with 4 fulfilled foods, that gives 1.2.
            health.addEntry(entryBuilder.startDoubleField(
                            class_2561.method_43470("Multiplier Per Food"), config.multiplierPerFood)
                    .setDefaultValue(0.05)
                    .setMin(0.001).setMax(1.0)
                    .setTooltip(class_2561.method_43470("Health multiplier added per fulfilled food.\n0.05 = +5% max health per food.\nApplied AFTER all other health modifiers."))
                    .setSaveConsumer(val -> config.multiplierPerFood = val)
                    .build());

            // ── Absorption ──
            ConfigCategory absorption = builder.getOrCreateCategory(class_2561.method_43470("Absorption"));

            // PlayerFoodData.getAbsorptionAmount multiplies fulfilledCount × this fraction ×
            // current max health. For example, 3 foods × 0.05 × 20 health = 3.0 absorption.
            absorption.addEntry(entryBuilder.startDoubleField(
                            class_2561.method_43470("Absorption Fraction Per Food"), config.absorptionFractionPerFood)
                    .setDefaultValue(0.05)
                    .setMin(0.001).setMax(1.0)
                    .setTooltip(class_2561.method_43470("Fraction of max health granted as absorption\nper fulfilled food when hunger bar is full.\n0.05 = 5% of max health per food."))
                    .setSaveConsumer(val -> config.absorptionFractionPerFood = val)
                    .build());

            // Kept in seconds and bounded from 10 up to 3600, which is one hour.
            absorption.addEntry(entryBuilder.startIntField(
                            class_2561.method_43470("Absorption Cooldown (seconds)"), config.absorptionCooldownSeconds)
                    .setDefaultValue(240)
                    .setMin(10).setMax(3600)
                    .setTooltip(class_2561.method_43470("Cooldown between absorption grants in seconds.\n240 = 4 minutes."))
                    .setSaveConsumer(val -> config.absorptionCooldownSeconds = val)
                    .build());

            // ── Food Filtering ──
            ConfigCategory filtering = builder.getOrCreateCategory(class_2561.method_43470("Food Filtering"));

            // Only the boolean is saved here; the recipe check that uses it is done elsewhere.
            filtering.addEntry(entryBuilder.startBooleanToggle(
                            class_2561.method_43470("Filter Raw Foods"), config.filterRawFoods)
                    .setDefaultValue(true)
                    .setTooltip(class_2561.method_43470("Exclude raw/smeltable foods from fulfillment.\nFoods with a smelting, smoking, or campfire\nrecipe won't count toward fulfillment.\nApplies to modded foods too."))
                    .setSaveConsumer(val -> config.filterRawFoods = val)
                    .build());

            filtering.addEntry(entryBuilder.startBooleanToggle(
                            class_2561.method_43470("Filter Bad Effect Foods"), config.filterBadEffectFoods)
                    .setDefaultValue(true)
                    .setTooltip(class_2561.method_43470("Exclude foods that give negative effects.\nFoods with Hunger, Poison, or Nausea effects\nwon't count toward fulfillment."))
                    .setSaveConsumer(val -> config.filterBadEffectFoods = val)
                    .build());

            // ── Vile Concoction ──
            ConfigCategory potion = builder.getOrCreateCategory(class_2561.method_43470("Vile Concoction"));

            // The save consumer only updates the flag, so the tooltip warns that the item itself
            // changes only after a restart.
            potion.addEntry(entryBuilder.startBooleanToggle(
                            class_2561.method_43470("Enable Vile Concoction"), config.enableVileConcoction)
                    .setDefaultValue(true)
                    .setTooltip(class_2561.method_43470("Enable the Vile Concoction item.\nCrafted from rotten flesh + water bottle.\nDrains all hunger and saturation when consumed.\nRequires game restart to take effect."))
                    .setSaveConsumer(val -> config.enableVileConcoction = val)
                    .build());

            // ── Death & Display ──
            ConfigCategory misc = builder.getOrCreateCategory(class_2561.method_43470("Death & Display"));

            // Defaults to false, so food progress survives death unless the user turns this on.
            misc.addEntry(entryBuilder.startBooleanToggle(
                            class_2561.method_43470("Reset on Death"), config.resetOnDeath)
                    .setDefaultValue(false)
                    .setTooltip(class_2561.method_43470("If true, all food progress resets when you die.\nDefault: false (no reset on death)."))
                    .setSaveConsumer(val -> config.resetOnDeath = val)
                    .build());

            misc.addEntry(entryBuilder.startBooleanToggle(
                            class_2561.method_43470("Show Inventory Tooltips"), config.showFoodTooltipsInInventory)
                    .setDefaultValue(true)
                    .setTooltip(class_2561.method_43470("Show food progress tooltips on items in inventory.\nWhen disabled, food info only appears in the Diet Log."))
                    .setSaveConsumer(val -> config.showFoodTooltipsInInventory = val)
                    .build());

            // The screen shows the categories in the order getOrCreateCategory first created them
            // above.
            return builder.build();
        };
    }
}
