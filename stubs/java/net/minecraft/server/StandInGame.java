// Stand-in for the Minecraft game: an integrated server and a client in one process with one
// player, driven by one action a line from standard input (see the README for the actions).
package net.minecraft.server;

import com.terraformersmc.modmenu.ModMenu;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3222;
import net.minecraft.class_3956;
import net.minecraft.class_437;
import net.minecraft.class_7923;

public class StandInGame {
    private static boolean modsInitialized;

    public final MinecraftServer server;
    public final class_310 client = class_310.method_1551();
    public final List<String> output = new ArrayList<>();

    private StandInGame(Path gameDir) {
        this.server = new MinecraftServer(gameDir, this::print);
    }

    /** Boots the game with the mods in the given game folder and joins the player's world. */
    public static StandInGame start(Path gameDir) throws Exception {
        FabricLoader.getInstance().setGameDir(gameDir);
        class_7923.bootstrap();
        if (!modsInitialized) {
            modsInitialized = true;
            FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        }
        StandInGame game = new StandInGame(gameDir);
        game.server.start();
        game.joinWorld();
        return game;
    }

    public static void main(String[] args) throws Exception {
        StandInGame game = start(Path.of(args.length > 0 ? args[0] : "run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            if (!line.isBlank()) game.act(line.trim());
        }
        game.leaveWorld();
    }

    public void print(String line) {
        output.add(line);
        System.out.println(line);
    }

    public void joinWorld() throws Exception {
        client.method_1507(null);
        server.join();
        client.field_1687 = new class_1937(true, class_1863.load(MinecraftServer.namespaces()));
        client.field_1724 = server.player;
        // The join callbacks get null for the network handler and the packet sender, while Fabric
        // API passes the live connection handler and a packet sender, so a mod that uses either
        // argument would fail here.
        for (ClientPlayConnectionEvents.Join callback : ClientPlayConnectionEvents.JOIN.listeners()) callback.onPlayReady(null, null, client);
        client.runTasks();
    }

    public void leaveWorld() throws Exception {
        client.method_1507(null);
        // The disconnect callbacks get null for the network handler, while Fabric API passes the
        // handler of the connection being closed.
        for (ClientPlayConnectionEvents.Disconnect callback : ClientPlayConnectionEvents.DISCONNECT.listeners()) callback.onPlayDisconnect(null, client);
        client.field_1687 = null;
        client.field_1724 = null;
        server.leave();
    }

    /** Runs one action, then the tasks handed to the client. */
    public void act(String line) throws Exception {
        String[] words = line.split(" +");
        class_3222 player = server.player;
        switch (words[0]) {
            case "console" -> server.execute(server.consoleSource(), line.substring(line.indexOf('/') + 1));
            case "op" -> server.opLevel = Integer.parseInt(words[1]);
            case "give", "hold" -> {
                class_1792 item = class_7923.field_41178.method_10223(new class_2960(words[1]));
                if (item == null || item == net.minecraft.class_1802.field_8162) {
                    print("Unknown item: " + words[1]);
                } else {
                    class_1799 stack = new class_1799(item, words.length > 2 ? Integer.parseInt(words[2]) : 1);
                    if (words[0].equals("hold")) player.method_6122(class_1268.field_5808, stack);
                    else player.method_31548().method_7394(stack);
                }
            }
            case "use" -> use(player);
            case "craft" -> craft(player, new class_2960(words[1]));
            case "hunger" -> player.method_7344().method_7580(Integer.parseInt(words[1]));
            case "creative" -> player.method_31549().field_7477 = words[1].equals("on");
            case "tick" -> server.tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            case "status" -> status(player);
            case "tooltip" -> {
                class_1792 item = class_7923.field_41178.method_10223(new class_2960(words[1]));
                if (item == null) print("Unknown item: " + words[1]);
                else for (class_2561 text : new class_1799(item).method_7950(client.field_1724, class_1836.field_41070)) print("  " + text.getString());
            }
            case "screen" -> screen(words.length > 2 ? Integer.parseInt(words[1]) : -1, words.length > 2 ? Integer.parseInt(words[2]) : -1);
            case "click" -> withScreen(s -> s.method_25402(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0));
            case "type" -> withScreen(s -> line.substring(5).chars().forEach(c -> s.method_25400((char) c, 0)));
            case "key" -> withScreen(s -> {
                for (int i = words.length > 2 ? Integer.parseInt(words[2]) : 1; i > 0; i--) s.method_25404(259, 0, 0);
            });
            case "close" -> withScreen(class_437::method_25419);
            case "modmenu" -> client.method_1507(ModMenu.getConfigScreen(client.field_1755));
            case "die" -> {
                server.respawn();
                client.field_1724 = server.player;
            }
            case "rejoin" -> {
                leaveWorld();
                joinWorld();
            }
            default -> {
                if (line.startsWith("/")) server.execute(server.playerSource(), line.substring(1));
                else print("Unknown action: " + line);
            }
        }
        client.runTasks();
    }

    private void withScreen(java.util.function.Consumer<class_437> action) {
        if (client.field_1755 == null) print("No screen is open.");
        else action.accept(client.field_1755);
    }

    private void use(class_3222 player) {
        class_1799 stack = player.method_6047();
        class_1271<class_1799> result = stack.method_7909().method_7836(server.world, player, class_1268.field_5808);
        if (!result.accepted()) {
            print("Nothing happens: " + stack.method_7964().getString() + " can't be used now.");
            return;
        }
        for (int ticks = 0; player.method_6115() && ticks < 200; ticks++) server.tick(1);
    }

    private void craft(class_3222 player, class_2960 resultId) {
        List<class_1799> slots = player.method_31548().field_7547;
        for (class_1860<?> recipe : server.method_3772().method_30027(class_3956.field_17545)) {
            if (!class_7923.field_41178.method_10221(recipe.getResult().method_7909()).equals(resultId)) continue;
            List<class_1799> used = new ArrayList<>();
            for (class_1856 ingredient : recipe.method_8117()) {
                slots.stream().filter(s -> ingredient.method_8093(s) && !used.contains(s)).findFirst().ifPresent(used::add);
            }
            if (used.size() < recipe.method_8117().size()) continue;
            used.forEach(s -> s.method_7934(1));
            player.method_31548().method_7394(new class_1799(recipe.getResult().method_7909()));
            print("Crafted " + recipe.getResult().method_7964().getString());
            return;
        }
        print("Can't craft " + resultId + " from the inventory.");
    }

    private void status(class_3222 player) {
        print(String.format("Health %.2f / %.2f, absorption %.2f, food %d, saturation %.2f, exhaustion %.2f%s", player.method_6032(),
                player.method_6063(), player.method_6067(), player.method_7344().method_7586(), player.method_7344().method_7589(),
                player.method_7344().getExhaustion(),
                player.method_31549().field_7477 ? ", creative" : ""));
        List<class_1799> slots = player.method_31548().field_7547;
        for (int i = 0; i < slots.size(); i++) {
            if (!slots.get(i).method_7960()) print("  slot " + i + ": " + class_332.describe(slots.get(i)));
        }
        for (Map.Entry<?, Integer> stat : player.stats.entrySet()) print("  stat " + stat.getKey() + " = " + stat.getValue());
        for (Map.Entry<String, Integer> criterion : player.criteria.entrySet()) print("  criterion " + criterion.getKey() + " = " + criterion.getValue());
    }

    private void screen(int mouseX, int mouseY) {
        class_437 screen = client.field_1755;
        if (screen == null) {
            print("No screen is open.");
            return;
        }
        class_332 context = new class_332();
        screen.method_25394(context, mouseX, mouseY, 0);
        print("Screen \"" + screen.method_25440().getString() + "\":");
        context.drawn.forEach(d -> print("  " + d));
    }
}
