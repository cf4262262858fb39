// Stand-in for Fabric Loader's class loader: child-first for the game's, the mods', the stand-ins'
// and the tests' classes, each passed through the mixin transformer before it is defined.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;

final class KnotClassLoader extends ClassLoader {
    static { registerAsParallelCapable(); }

    KnotClassLoader(ClassLoader parent) {
        super("knot", parent);
    }

    static boolean isShared(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("jdk.") || name.startsWith("sun.")
                || name.startsWith("org.spongepowered.") || name.startsWith("org.objectweb.") || name.startsWith("org.junit.")
                || name.startsWith("org.opentest4j.") || name.startsWith("org.apiguardian.") || name.startsWith("org.slf4j.")
                || name.startsWith("com.google.") || name.startsWith("io.netty.") || name.startsWith("net.fabricmc.loader.impl.");
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (isShared(name)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                // Bytes come from the parent's class path, so every class that isShared rejects is
                // defined again here, library classes included; Fabric's KnotClassLoader reads
                // from its own list of code sources.
                byte[] bytes = getClassBytes(getParent(), name);
                if (bytes == null) throw new ClassNotFoundException(name);
                bytes = Knot.transformer.transformClassBytes(name, name, bytes);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    static byte[] getClassBytes(ClassLoader from, String name) {
        try (InputStream in = from.getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }
}
