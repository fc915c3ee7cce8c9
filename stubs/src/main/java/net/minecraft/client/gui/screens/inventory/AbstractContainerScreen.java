// Stand-in for Minecraft's AbstractContainerScreen: background, shown slots, labels, carried stack; a press clicks a slot.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T f_97732_;
    protected final Component f_169604_;
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97735_;
    protected int f_97736_;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_169604_ = Component.m_237110_("container.inventory");
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(guiGraphics, partialTick, mouseX, mouseY);
        guiGraphics.translate(f_97735_, f_97736_);
        for (Slot slot : f_97732_.f_38839_) {
            if (slot.m_6659_()) guiGraphics.m_280480_(slot.m_7993_(), slot.x, slot.y);
        }
        m_280003_(guiGraphics, mouseX, mouseY);
        guiGraphics.translate(-f_97735_, -f_97736_);
        guiGraphics.m_280480_(f_97732_.m_142621_(), mouseX - 8, mouseY - 8);
    }

    protected abstract void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.m_280056_(f_96547_, f_96539_.getString(), 8, 6, 0x404040, false);
        guiGraphics.m_280056_(f_96547_, f_169604_.getString(), 8, f_97727_ - 94, 0x404040, false);
    }

    /** Clicks the shown slot under the pointer (its 16x16 cell), as the game's slotClicked does. */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (Slot slot : f_97732_.f_38839_) {
            double x = mouseX - f_97735_ - slot.x;
            double y = mouseY - f_97736_ - slot.y;
            // The hit box is the 16x16 cell, while the game's reaches one pixel further on each
            // side.
            if (slot.m_6659_() && x >= 0 && x < 16 && y >= 0 && y < 16) {
                // Every press is a plain pickup; unlike the game, there is no shift, drag,
                // double-click or outside-click handling.
                Minecraft.m_91087_().slotClicked(slot.index, button, ClickType.PICKUP);
                return true;
            }
        }
        return false;
    }
}
