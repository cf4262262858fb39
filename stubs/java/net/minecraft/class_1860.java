// Stand-in for Minecraft's Recipe.
package net.minecraft;

public interface class_1860<C extends class_1263> {
    class_2371<class_1856> method_8117();

    class_1799 getResult();
}
