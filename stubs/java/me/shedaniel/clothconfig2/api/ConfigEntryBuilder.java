// Stand-in for Cloth Config's entry builder: int and double fields, boolean toggles.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

public class ConfigEntryBuilder {
    public ConfigEntry<Integer> startIntField(class_2561 name, int value) {
        return new ConfigEntry<>(name, value, Integer::valueOf);
    }

    public ConfigEntry<Double> startDoubleField(class_2561 name, double value) {
        return new ConfigEntry<>(name, value, Double::valueOf);
    }

    public ConfigEntry<Boolean> startBooleanToggle(class_2561 name, boolean value) {
        return new ConfigEntry<>(name, value, null);
    }
}
