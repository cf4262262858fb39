// Stand-in for Minecraft's PlayerInventory: 36 slots, the selected hotbar slot is the main hand.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 {
    /**
     * There are no armour or off-hand slots; the game keeps those in separate lists beside these
     * 36.
     */
    public final List<class_1799> field_7547 = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));
    public int field_7545;

    public boolean method_7394(class_1799 stack) {
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
                class_1799 slot = field_7547.get(i);
                if (pass == 0 && !slot.method_7960() && slot.method_7909() == stack.method_7909()) {
                    int moved = Math.min(stack.method_7947(), stack.method_7909().method_7882() - slot.method_7947());
                    slot.method_7939(slot.method_7947() + Math.max(0, moved));
                    stack.method_7934(Math.max(0, moved));
                } else if (pass == 1 && slot.method_7960()) {
                    field_7547.set(i, new class_1799(stack.method_7909(), stack.method_7947()));
                    stack.method_7939(0);
                }
            }
        }
        return stack.method_7960();
    }
}
