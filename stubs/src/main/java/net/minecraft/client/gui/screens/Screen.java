// Stand-in for Minecraft's Screen: title, font and size.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    public Font f_96547_;
    public int f_96543_;
    public int f_96544_;

    protected Screen(Component title) { this.f_96539_ = title; }

    /**
     * Takes a font, where the game's init takes the client.
     */
    public void m_6575_(Font font, int width, int height) {
        this.f_96547_ = font;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_7856_();
    }

    protected void m_7856_() {}

    public abstract void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick);

    public boolean m_6375_(double mouseX, double mouseY, int button) { return false; }
}
