/*
 * Starts the game with the addon on the class path and checks three things. It checks the addon's
 * log line on standard error and its four subscribers on the Forge bus. With a bag worn and
 * opened, it checks that the coin slot is the last slot of the server's menu.
 */
package com.calvafen.emeraldbagcoins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calvafen.emeraldbag.common.menu.EmeraldBagMenu;
import com.calvafen.emeraldbagcoins.api.IEmeraldBagMenuExt;
import com.calvafen.emeraldbagcoins.event.CoinPickupHandler;
import com.calvafen.emeraldbagcoins.event.CoinTooltipHandler;
import com.calvafen.emeraldbagcoins.event.TabClickHandler;
import com.calvafen.emeraldbagcoins.overlay.CoinHudOverlay;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void hostLoadsTheAddonWithItsSubscribersAndMixins() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard error is captured only while the game starts, and finally restores it even if
        // the constructor throws.
        System.setErr(new PrintStream(log, true));
        Minecraft game;
        try {
            game = new Minecraft(true);
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Emerald Bag: Coin Pocket addon loaded"), log::toString);
        for (Class<?> subscriber : List.of(CoinTooltipHandler.class, CoinPickupHandler.class, TabClickHandler.class, CoinHudOverlay.class)) {
            assertTrue(MinecraftForge.EVENT_BUS.isRegistered(subscriber), subscriber.getName());
        }
        game.act("equip");
        game.act("open");
        EmeraldBagMenu menu = (EmeraldBagMenu) game.serverPlayer.f_36096_;
        // The bag menu adds 37 slots, so the coin slot is expected at index 37.
        assertEquals(menu.f_38839_.size() - 1, ((IEmeraldBagMenuExt) menu).emeraldbagcoins$getCoinSlotIndex());
    }
}
