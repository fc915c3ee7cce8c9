/*
 * Handles clicks on the two tab buttons above the emerald bag screen. It rebuilds the same
 * rectangles the screen mixin draws and tests the cursor against each one. On a hit it switches
 * the screen's tab, which also toggles the menu's slots, and cancels the event so the slots never
 * see the click.
 */
package com.calvafen.emeraldbagcoins.event;

import com.calvafen.emeraldbag.client.screen.EmeraldBagScreen;
import com.calvafen.emeraldbagcoins.EmeraldBagCoinsMod;
import com.calvafen.emeraldbagcoins.api.IEmeraldBagScreenExt;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Intercepts mouse clicks on the tab bar above the emerald bag screen and
 * switches tabs without forwarding the click to the slots.
 */
@Mod.EventBusSubscriber(modid = EmeraldBagCoinsMod.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TabClickHandler {

    @SubscribeEvent
    public static void onMouseClicked(ScreenEvent.MouseButtonPressed.Pre event) {
        if (!(event.getScreen() instanceof EmeraldBagScreen screen)) return;
        IEmeraldBagScreenExt ext = (IEmeraldBagScreenExt) screen;

        // This must match renderTabs. For example, with a top of 40 the row starts at y = 40 - 20
        // - 2 = 18 and spans y 18 to 37.
        int baseX = ext.emeraldbagcoins$getGuiLeft() + 6;
        int baseY = ext.emeraldbagcoins$getGuiTop() - IEmeraldBagScreenExt.TAB_SIZE - IEmeraldBagScreenExt.TAB_SPACING;

        int mouseX = (int) event.getMouseX();
        int mouseY = (int) event.getMouseY();

        if (hitTest(mouseX, mouseY, baseX, baseY)) {
            ext.emeraldbagcoins$setActiveTab(IEmeraldBagScreenExt.TAB_EMERALD);
            event.setCanceled(true);
        } else {
            int coinX = baseX + IEmeraldBagScreenExt.TAB_SIZE + IEmeraldBagScreenExt.TAB_SPACING;
            if (hitTest(mouseX, mouseY, coinX, baseY)) {
                ext.emeraldbagcoins$setActiveTab(IEmeraldBagScreenExt.TAB_COIN);
                event.setCanceled(true);
            }
        }
    }

    /**
     * The box is half-open, so each tab covers exactly 20 pixels per axis, and the 2-pixel gap
     * hits neither tab.
     */
    private static boolean hitTest(int mouseX, int mouseY, int x, int y) {
        int size = IEmeraldBagScreenExt.TAB_SIZE;
        return mouseX >= x && mouseX < x + size && mouseY >= y && mouseY < y + size;
    }
}
