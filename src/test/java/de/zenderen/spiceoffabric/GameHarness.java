/*
 * Sets up each test's game and reads back what it printed or what it stored for a player.
 */
package de.zenderen.spiceoffabric;

import de.zenderen.spiceoffabric.config.SOFConfig;
import de.zenderen.spiceoffabric.data.PlayerFoodData;
import de.zenderen.spiceoffabric.util.IPlayerDataAccess;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3222;
import net.minecraft.server.StandInGame;

/** Starts the stand-in game with the mod in a fresh game folder, with the default settings. */
public final class GameHarness {
    public static StandInGame start() throws Exception {
        Path dir = Files.createTempDirectory("spiceoffabric");
        FabricLoader.getInstance().setGameDir(dir);
        SOFConfig defaults = new SOFConfig();
        // The shared config outlives a single test and its instance field is private, so each
        // public field is copied back from a fresh default object. save then writes these defaults
        // into the new folder.
        for (Field field : SOFConfig.class.getFields()) field.set(SOFConfig.get(), field.get(defaults));
        SOFConfig.save();
        return StandInGame.start(dir);
    }

    /** Runs the actions and returns what they printed. */
    public static List<String> act(StandInGame game, String... actions) throws Exception {
        int from = game.output.size();
        for (String action : actions) game.act(action);
        // Returns only the lines printed by these actions, copied out of the live output list.
        return new ArrayList<>(game.output.subList(from, game.output.size()));
    }

    public static String text(StandInGame game, String... actions) throws Exception {
        return String.join("\n", act(game, actions));
    }

    public static PlayerFoodData data(class_3222 player) {
        // Reads the server-side data through the IPlayerDataAccess mixin on the object that
        // method_7344 returns.
        return ((IPlayerDataAccess) player.method_7344()).spiceOfFabric_getFoodData();
    }
}
