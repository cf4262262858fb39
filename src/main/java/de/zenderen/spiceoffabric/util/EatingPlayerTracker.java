/*
 * Keeps one class_3222 per thread in a ThreadLocal so that a nested call lacking the player can
 * still read it. getCurrentPlayer returns null when nothing is set, and clearing removes the
 * entry.
 */
package de.zenderen.spiceoffabric.util;

import net.minecraft.class_3222;

public class EatingPlayerTracker {
    private static final ThreadLocal<class_3222> CURRENT_PLAYER = new ThreadLocal<>();

    public static void setCurrentPlayer(class_3222 player) {
        CURRENT_PLAYER.set(player);
    }

    public static class_3222 getCurrentPlayer() {
        return CURRENT_PLAYER.get();
    }

    public static void clearCurrentPlayer() {
        CURRENT_PLAYER.remove();
    }
}
