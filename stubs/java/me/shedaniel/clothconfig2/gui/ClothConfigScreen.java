// Stand-in for Cloth Config's screen: every category's entries as text fields or toggles, and a
// Save button that refuses values out of bounds, hands each value on, saves and returns to the parent.
package me.shedaniel.clothconfig2.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.LinkedHashMap;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntry;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ClothConfigScreen extends class_437 {
    private final class_437 parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;
    private final Map<ConfigEntry<?>, class_342> fields = new LinkedHashMap<>();
    private final List<Label> labels = new ArrayList<>();
    private String error;

    private record Label(String text, int y) { }

    public ClothConfigScreen(class_2561 title, class_437 parent, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    @Override
    protected void method_25426() {
        fields.clear();
        labels.clear();
        int y = 16;
        // All categories are stacked on one page, whereas Cloth Config shows one tab per category
        // and gives fields a reset button.
        for (ConfigCategory category : categories) {
            labels.add(new Label(category.name.getString(), y));
            y += 12;
            for (ConfigEntry<?> entry : category.entries) {
                labels.add(new Label("  " + entry.name.getString(), y));
                if (entry.value instanceof Boolean) {
                    addToggle(castBoolean(entry), y);
                } else {
                    class_342 field = method_37063(new class_342(field_22793, 260, y, 100, 11, entry.name));
                    field.method_1852(String.valueOf(entry.value));
                    fields.put(entry, field);
                }
                y += 12;
            }
        }
        method_37063(class_4185.method_46430(class_2561.method_43470("Save"), b -> save()).method_46434(180, y + 2, 60, 12).method_46431());
    }

    @SuppressWarnings("unchecked")
    private static ConfigEntry<Boolean> castBoolean(ConfigEntry<?> entry) {
        return (ConfigEntry<Boolean>) entry;
    }

    private void addToggle(ConfigEntry<Boolean> entry, int y) {
        method_37063(class_4185.method_46430(class_2561.method_43470(String.valueOf(entry.value)), b -> {
            entry.value = !entry.value;
            b.setMessage(class_2561.method_43470(String.valueOf(entry.value)));
        }).method_46434(260, y, 100, 11).method_46431());
    }

    /**
     * Cloth Config disables Save while an entry is invalid, but here Save can be pressed and the
     * first invalid field's message is shown instead.
     */
    private void save() {
        for (Map.Entry<ConfigEntry<?>, class_342> field : fields.entrySet()) {
            error = field.getKey().parse(field.getValue().method_1882());
            if (error != null) return;
        }
        for (ConfigCategory category : categories) category.entries.forEach(ConfigEntry::save);
        savingRunnable.run();
        field_22787.method_1507(parent);
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51433(field_22793, field_22785.getString(), 10, 4, 0xFFFFFF, true);
        for (Label label : labels) context.method_51433(field_22793, label.text(), 10, label.y() + 2, 0xFFFFFF, true);
        if (error != null) context.method_51433(field_22793, error, 10, field_22790 - 10, 0xFF5555, true);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
