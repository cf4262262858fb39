// Stand-in for Cloth Config's field builders and the entries they build: a typed value edited as
// text (numbers, with bounds) or as a toggle (booleans), handed to its save consumer on save.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;

public class ConfigEntry<T extends Comparable<T>> {
    public final class_2561 name;
    public final Function<String, T> parser;
    public T value;
    private T defaultValue;
    private T min;
    private T max;
    private class_2561[] tooltip = new class_2561[0];
    private Consumer<T> saveConsumer = v -> { };

    ConfigEntry(class_2561 name, T value, Function<String, T> parser) {
        this.name = name;
        this.value = value;
        this.parser = parser;
    }

    public ConfigEntry<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public ConfigEntry<T> setMin(T min) {
        this.min = min;
        return this;
    }

    public ConfigEntry<T> setMax(T max) {
        this.max = max;
        return this;
    }

    public ConfigEntry<T> setTooltip(class_2561... tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public ConfigEntry<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public ConfigEntry<T> build() {
        return this;
    }

    /** Parses the edited text; null with an error message when it is not a number or out of bounds. */
    public String parse(String text) {
        try {
            T parsed = parser.apply(text.trim());
            if (min != null && parsed.compareTo(min) < 0) return name.getString() + ": the value must be at least " + min;
            if (max != null && parsed.compareTo(max) > 0) return name.getString() + ": the value must be at most " + max;
            value = parsed;
            return null;
        } catch (NumberFormatException e) {
            return name.getString() + ": not a number: " + text;
        }
    }

    public void save() {
        saveConsumer.accept(value);
    }
}
