// Stand-in for Minecraft's GameOptions (advanced tooltips only).
package net.minecraft;

public class class_315 {
    public boolean field_1827;
}
