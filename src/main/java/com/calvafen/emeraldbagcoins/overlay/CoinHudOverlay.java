/*
 * Draws the configured coin item's icon and the coin count stored in the player's first emerald
 * bag Curios slot, after the hotbar overlay renders on the client. Each step below can end the
 * draw early: no player or the flag set, no coin item, or no bag stack.
 */
package com.calvafen.emeraldbagcoins.overlay;

import com.calvafen.emeraldbag.common.ModItems;
import com.calvafen.emeraldbagcoins.CoinData;
import com.calvafen.emeraldbagcoins.EmeraldBagCoinsMod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = EmeraldBagCoinsMod.MOD_ID, value = Dist.CLIENT,
                        bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CoinHudOverlay {

    /**
     * Vertical space reserved for the row, so with a window value of 240 the icon lands at 240 −
     * 30 − 20 = 190.
     */
    private static final int ROW_HEIGHT = 20;

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        // Post fires for every overlay, so filtering to the hotbar draws the row once per pass.
        if (event.getOverlay() != VanillaGuiOverlay.HOTBAR.type())
            return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_)
            return;

        Item coin = CoinData.coinItem();
        if (coin == null)
            return;

        // Without a Curios inventory or a bag slot this falls back to the constant stack, which
        // the next check stops on.
        ItemStack bag = CuriosApi.getCuriosInventory(mc.f_91074_)
            .resolve()
            .flatMap(handler -> handler.findFirstCurio(ModItems.EMERALD_BAG.get()))
            .map(slot -> slot.stack())
            .orElse(ItemStack.f_41583_);

        if (bag.m_41619_())
            return;

        int coins = CoinData.getCoins(bag);
        GuiGraphics graphics = event.getGuiGraphics();
        int x = 10;
        int y = event.getWindow().m_85446_() - 30 - ROW_HEIGHT;

        graphics.m_280480_(new ItemStack(coin), x, y);
        // Text sits 20 pixels right of the icon and 5 down, in cyan with a shadow.
        graphics.m_280056_(mc.f_91062_, Integer.toString(coins), x + 20, y + 5,
            0x55FFFF, true);
    }
}
