// Stand-in for Minecraft's NbtCompound: missing keys read as 0, false, "" or empty.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public void method_10582(String key, String value) { entries.put(key, value); }
    public void method_10569(String key, int value) { entries.put(key, value); }
    public void method_10556(String key, boolean value) { entries.put(key, value); }
    public void method_10544(String key, long value) { entries.put(key, value); }
    public void method_10548(String key, float value) { entries.put(key, value); }
    public void method_10566(String key, class_2520 value) { entries.put(key, value); }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    public String method_10558(String key) {
        return entries.get(key) instanceof String s ? s : "";
    }

    public int method_10550(String key) {
        return entries.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public boolean method_10577(String key) {
        return entries.get(key) instanceof Boolean b && b;
    }

    public long method_10537(String key) {
        return entries.get(key) instanceof Number n ? n.longValue() : 0L;
    }

    public float method_10583(String key) {
        return entries.get(key) instanceof Number n ? n.floatValue() : 0f;
    }

    /** Type 10 is a list of compounds; a list of another kind reads as empty. */
    public class_2499 method_10554(String key, int type) {
        // Other type numbers are not checked here, whereas Minecraft gives an empty list whenever
        // the stored list's element type differs from the one asked for.
        if (entries.get(key) instanceof class_2499 list && (type != 10 || list.stream().allMatch(e -> e instanceof class_2487))) return list;
        return new class_2499();
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }
}
