// Stand-in for Minecraft's integrated server: one world, its recipes and commands, one player
// saved to and loaded from the game folder, and the server-side Fabric events.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

public class MinecraftServer {
    public static final String PLAYER_NAME = "Player";

    private final Path playerFile;
    private final Consumer<String> chat;
    private final class_1863 recipeManager = class_1863.load(namespaces());
    public final class_1937 world = new class_1937(false, recipeManager);
    private final class_2170 commandManager = new class_2170();
    public class_3222 player;
    public int opLevel = 4;

    public MinecraftServer(Path gameDir, Consumer<String> chat) {
        // The file is named after the player and written with Java serialization; Minecraft keeps
        // compressed NBT per player UUID under the world's playerdata folder.
        this.playerFile = gameDir.resolve("playerdata").resolve(PLAYER_NAME + ".dat");
        this.chat = chat;
    }

    public static List<String> namespaces() {
        List<String> namespaces = new ArrayList<>(List.of("minecraft"));
        namespaces.addAll(FabricLoader.getInstance().getModIds());
        return namespaces;
    }

    public class_1863 method_3772() {
        return recipeManager;
    }

    public void start() {
        for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.listeners()) {
            // Registry access and environment are passed as null; Fabric API gives each callback
            // real ones, so a callback that uses them gets null here.
            callback.register(commandManager.method_9235(), null, null);
        }
        for (ServerLifecycleEvents.ServerStarted callback : ServerLifecycleEvents.SERVER_STARTED.listeners()) callback.onServerStarted(this);
    }

    public void chat(String line) {
        chat.accept(line);
    }

    public class_2168 playerSource() {
        return new class_2168(this, player, opLevel);
    }

    public class_2168 consoleSource() {
        return new class_2168(this, null, 4);
    }

    public void execute(class_2168 source, String command) {
        commandManager.method_44252(source, command);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) player.method_5773();
    }

    public void join() throws IOException, ClassNotFoundException {
        player = new class_3222(this, world, PLAYER_NAME);
        if (Files.exists(playerFile)) {
            try (InputStream in = Files.newInputStream(playerFile); ObjectInputStream nbt = new ObjectInputStream(in) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws ClassNotFoundException {
                    return Class.forName(desc.getName(), false, class_2487.class.getClassLoader());
                }
            }) {
                player.method_5749((class_2487) nbt.readObject());
            }
        }
        for (ServerPlayConnectionEvents.Join callback : ServerPlayConnectionEvents.JOIN.listeners()) {
            // The packet sender is null here; Fabric API passes one for sending packets to the
            // joining player.
            callback.onPlayReady(new class_3244(player), null, this);
        }
    }

    public void leave() throws IOException {
        class_2487 nbt = new class_2487();
        player.method_5652(nbt);
        Files.createDirectories(playerFile.getParent());
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(playerFile))) {
            out.writeObject(nbt);
        }
    }

    /** The player dies; a new player object respawns and copies the old one. */
    public void respawn() {
        class_3222 oldPlayer = player;
        oldPlayer.method_6033(0);
        player = new class_3222(this, world, PLAYER_NAME);
        player.method_14203(oldPlayer, false);
    }
}
