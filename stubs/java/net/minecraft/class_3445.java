// Stand-in for Minecraft's Stat: a stat type and its value.
package net.minecraft;

public record class_3445<T>(String type, T value) {
    @Override
    public String toString() {
        return type + ":" + (value instanceof class_1792 item ? class_7923.field_41178.method_10221(item) : value);
    }
}
