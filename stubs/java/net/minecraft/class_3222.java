// Stand-in for Minecraft's ServerPlayerEntity: ticks, saving and loading, and the respawn copy.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer server;
    public final Map<String, Integer> criteria = new HashMap<>();

    public class_3222(MinecraftServer server, class_1937 world, String name) {
        super(world, name);
        this.server = server;
    }

    /** The server player's own tick, which mods inject into. */
    @Override
    public void method_5773() {
        super.method_5773();
    }

    /** Called on the new player at respawn; Fabric API fires COPY_FROM at its end. */
    public void method_14203(class_3222 oldPlayer, boolean alive) {
        // Only the 36 main slots carry over, and only when alive; Minecraft clones the whole
        // inventory when alive, and also on death under keepInventory or for a spectator.
        if (alive) {
            for (int i = 0; i < 36; i++) method_31548().field_7547.set(i, oldPlayer.method_31548().field_7547.get(i));
        }
        for (ServerPlayerEvents.CopyFrom callback : ServerPlayerEvents.COPY_FROM.listeners()) callback.copyFromPlayer(oldPlayer, this, alive);
    }

    public void method_5652(class_2487 nbt) {
        method_7344().method_7582(nbt);
        nbt.method_10548("Health", method_6032());
        nbt.method_10548("AbsorptionAmount", method_6067());
        nbt.method_10556("Creative", method_31549().field_7477);
        class_2499 modifiers = new class_2499();
        // Only max-health modifiers are saved, under a key of the stub's own; Minecraft saves
        // every attribute's base value and modifiers in an "Attributes" list.
        for (class_1322 modifier : method_5996(class_5134.field_23716).method_6195()) {
            class_2487 entry = new class_2487();
            entry.method_10582("UUID", modifier.method_6189().toString());
            entry.method_10582("Name", modifier.name());
            entry.method_10548("Amount", (float) modifier.method_6186());
            modifiers.add(entry);
        }
        nbt.method_10566("Modifiers", modifiers);
        class_2499 items = new class_2499();
        for (int i = 0; i < 36; i++) {
            class_1799 stack = method_31548().field_7547.get(i);
            if (stack.method_7960()) continue;
            class_2487 entry = new class_2487();
            entry.method_10569("Slot", i);
            entry.method_10582("id", class_7923.field_41178.method_10221(stack.method_7909()).toString());
            entry.method_10569("Count", stack.method_7947());
            items.add(entry);
        }
        nbt.method_10566("Inventory", items);
    }

    public void method_5749(class_2487 nbt) {
        method_7344().method_7584(nbt);
        method_31549().field_7477 = nbt.method_10577("Creative");
        class_2499 modifiers = nbt.method_10554("Modifiers", 10);
        for (int i = 0; i < modifiers.size(); i++) {
            class_2487 entry = modifiers.method_10602(i);
            method_5996(class_5134.field_23716).method_26837(new class_1322(java.util.UUID.fromString(entry.method_10558("UUID")),
                    entry.method_10558("Name"), entry.method_10583("Amount"), class_1322.class_1323.field_6331));
        }
        method_6033(nbt.method_10583("Health"));
        method_6073(nbt.method_10583("AbsorptionAmount"));
        class_2499 items = nbt.method_10554("Inventory", 10);
        for (int i = 0; i < items.size(); i++) {
            class_2487 entry = items.method_10602(i);
            class_1792 item = class_7923.field_41178.method_10223(new class_2960(entry.method_10558("id")));
            if (item != null) method_31548().field_7547.set(entry.method_10550("Slot"), new class_1799(item, entry.method_10550("Count")));
        }
    }
}
