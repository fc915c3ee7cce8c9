// Stand-in for Minecraft's GuiGraphics: each draw call becomes a line with its absolute screen position.
package net.minecraft.client.gui;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final List<String> out;
    private int offsetX;
    private int offsetY;

    public GuiGraphics(List<String> out) { this.out = out; }

    /** Moves the origin, as the pose stack's translate does. */
    public void translate(int x, int y) {
        offsetX += x;
        offsetY += y;
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        m_280163_(texture, x, y, u, v, width, height, 256, 256);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                          int textureWidth, int textureHeight) {
        String file = "assets/" + texture.namespace() + "/" + texture.path();
        // Prints the draw instead of drawing it, and marks it MISSING when the texture file is not
        // on the class path.
        out.add("blit " + texture + " " + (x + offsetX) + "," + (y + offsetY) + " uv " + (int) u + "," + (int) v + " "
                + width + "x" + height + (ClassLoader.getSystemResource(file) == null ? " MISSING" : ""));
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) out.add("item " + stack + " " + (x + offsetX) + "," + (y + offsetY));
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        out.add(String.format("text \"%s\" %d,%d #%06X", text, x + offsetX, y + offsetY, color));
        // Counts six pixels per character, where the game measures each glyph.
        return x + text.length() * 6;
    }
}
