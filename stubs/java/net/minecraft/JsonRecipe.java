// Stand-in for Minecraft's cooking and shapeless crafting recipes, as read from recipe JSON.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public record JsonRecipe(class_2960 id, class_2371<class_1856> method_8117, class_1799 getResult) implements class_1860<class_1263> {
    public static JsonRecipe fromJson(class_2960 id, JsonObject json) {
        List<class_1856> ingredients = new ArrayList<>();
        if (json.has("ingredient")) ingredients.add(ingredient(json.get("ingredient")));
        if (json.has("ingredients")) json.getAsJsonArray("ingredients").forEach(e -> ingredients.add(ingredient(e)));
        JsonElement result = json.get("result");
        String resultId = result.isJsonObject() ? result.getAsJsonObject().get("item").getAsString() : result.getAsString();
        class_1792 resultItem = class_7923.field_41178.method_10223(new class_2960(resultId));
        // Unknown items do not fail here: an unknown ingredient matches nothing and an unknown
        // result drops the recipe, while vanilla parsing throws on both.
        return resultItem == null ? null : new JsonRecipe(id, new class_2371<>(ingredients), new class_1799(resultItem));
    }

    private static class_1856 ingredient(JsonElement json) {
        class_1792 item = class_7923.field_41178.method_10223(new class_2960(json.getAsJsonObject().get("item").getAsString()));
        return item == null ? new class_1856() : new class_1856(new class_1799(item));
    }
}
