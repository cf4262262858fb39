// Stand-in for Minecraft's Entity.
package net.minecraft;

public abstract class class_1297 {
    protected class_1937 world;

    protected class_1297(class_1937 world) {
        this.world = world;
    }

    public abstract class_2561 method_5477();

    /**
     * Does nothing here; the game's Entity.tick runs baseTick.
     */
    public void method_5773() {
    }
}
