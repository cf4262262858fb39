// Stand-in for Minecraft's Ingredient: the stacks that match it.
package net.minecraft;

public class class_1856 {
    private final class_1799[] matchingStacks;

    public class_1856(class_1799... matchingStacks) {
        this.matchingStacks = matchingStacks;
    }

    public class_1799[] method_8105() {
        return matchingStacks;
    }

    public boolean method_8093(class_1799 stack) {
        for (class_1799 match : matchingStacks) {
            if (!stack.method_7960() && match.method_7909() == stack.method_7909()) return true;
        }
        // An ingredient without stacks rejects every stack; the game's empty ingredient accepts an
        // empty stack.
        return false;
    }
}
