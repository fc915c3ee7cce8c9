// Stand-in for the base Emerald Bag mod's screen, written from what the addon's mixin targets.
package com.calvafen.emeraldbag.client.screen;

import com.calvafen.emeraldbag.common.menu.EmeraldBagMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class EmeraldBagScreen extends AbstractContainerScreen<EmeraldBagMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("emeraldbag", "textures/gui/emerald_bag.png");

    public EmeraldBagScreen(EmeraldBagMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        guiGraphics.m_280218_(TEXTURE, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.m_280003_(guiGraphics, mouseX, mouseY);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }
}
