// Stand-in for Minecraft's RecipeManager: loads data/<namespace>/recipes/*.json of the game and each mod
// from the class path's folders.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class class_1863 {
    private final Map<class_3956<?>, List<class_1860<?>>> recipes = new LinkedHashMap<>();

    public static class_1863 load(List<String> namespaces) {
        class_1863 manager = new class_1863();
        for (String namespace : namespaces) {
            String folder = "data/" + namespace + "/recipes";
            URL url = class_1863.class.getClassLoader().getResource(folder);
            if (url == null) continue;
            try (Stream<Path> files = Files.list(Path.of(url.toURI()))) {
                for (Path file : files.sorted().toList()) {
                    String name = file.getFileName().toString();
                    JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                    class_3956<JsonRecipe> type = class_3956.byName(json.get("type").getAsString());
                    JsonRecipe recipe = JsonRecipe.fromJson(new class_2960(namespace, name.replace(".json", "")), json);
                    if (type != null && recipe != null) manager.recipes.computeIfAbsent(type, t -> new ArrayList<>()).add(recipe);
                }
            } catch (Exception e) {
                // One bad recipe file stops loading here; the game logs a parsing error for that
                // recipe and keeps loading the rest.
                throw new IllegalStateException("Could not load the recipes of " + namespace, e);
            }
        }
        return manager;
    }

    @SuppressWarnings("unchecked")
    public <C extends class_1263, T extends class_1860<C>> List<T> method_30027(class_3956<T> type) {
        return (List<T>) (List<?>) recipes.getOrDefault(type, List.of());
    }
}
