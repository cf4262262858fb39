// Stand-in for Fabric Loader's launcher (Knot): applies the mods' mixins with sponge-mixin and
// loads the game, the mods and the tests through a transforming class loader.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Knot {
    static IMixinTransformer transformer;
    private static KnotClassLoader loader;

    public static synchronized ClassLoader boot() throws Exception {
        if (loader != null) return loader;
        MixinBootstrap.init();
        ClassLoader parent = Knot.class.getClassLoader();
        Enumeration<URL> mods = parent.getResources("fabric.mod.json");
        while (mods.hasMoreElements()) {
            try (var reader = new InputStreamReader(mods.nextElement().openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                if (mod.has("mixins")) {
                    // Only plain string entries of "mixins" are read here; Fabric Loader also
                    // accepts entries that are objects naming a config and an environment.
                    for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
                }
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        transformer = MixinServiceKnot.factory.createTransformer();
        loader = new KnotClassLoader(parent);
        return loader;
    }

    /** Starts the stand-in game: args[0] is the game folder (default run/). */
    public static void main(String[] args) throws Throwable {
        ClassLoader cl = boot();
        Thread.currentThread().setContextClassLoader(cl);
        try {
            cl.loadClass("net.minecraft.server.StandInGame").getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
