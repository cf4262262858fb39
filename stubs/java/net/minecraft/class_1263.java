// Stand-in for Minecraft's Inventory (only a type bound of recipes here).
package net.minecraft;

public interface class_1263 {
}
