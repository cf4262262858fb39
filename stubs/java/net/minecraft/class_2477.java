// Stand-in for Minecraft's Language: English strings from the lang files of the game and each mod.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public final class class_2477 {
    private static Map<String, String> strings;

    public static synchronized String translate(String key) {
        if (strings == null) {
            strings = new HashMap<>();
            // Reads only the en_us files, where Minecraft's client loads the chosen language over
            // an en_us base.
            List<String> namespaces = new ArrayList<>(List.of("minecraft"));
            namespaces.addAll(FabricLoader.getInstance().getModIds());
            for (String namespace : namespaces) {
                InputStream in = class_2477.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
                if (in == null) continue;
                try (var reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    json.entrySet().forEach(e -> strings.put(e.getKey(), e.getValue().getAsString()));
                } catch (Exception e) {
                    throw new IllegalStateException("Bad lang file for " + namespace, e);
                }
            }
        }
        return strings.getOrDefault(key, key);
    }
}
