// Stand-in for Minecraft's ChatFormatting: the colours the mod names.
package net.minecraft;

public enum ChatFormatting {
    GOLD
}
