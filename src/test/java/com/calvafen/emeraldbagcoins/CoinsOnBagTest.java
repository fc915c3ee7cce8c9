/*
 * Checks the coin count stored on the worn bag as the tooltip and the HUD show it, and as pickups
 * on server player ticks raise it. coinLine reads the tooltip's second line, which comes after the
 * bag's name. Each tick step raises the tick count by one, then posts a start event and an end
 * event.
 */
package com.calvafen.emeraldbagcoins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.junit.jupiter.api.Test;

class CoinsOnBagTest extends GameTest {
    private String coinLine() {
        return play("tooltip").get(1);
    }

    @Test
    void tooltipShowsTheStoredCountInGold() {
        assertEquals(List.of("no bag worn"), play("tooltip"));
        assertEquals(List.of("tooltip \"Emerald Bag\"", "tooltip \"Coins: 0\" gold"), play("equip", "tooltip"));
    }

    @Test
    void pickupTakesCoinsWithinTwoBlocksOnEveryFifthTick() {
        // The stacks lie 1, 2 and 4 blocks away along x. On the fifth tick 40 + 25 = 65 are taken,
        // and the 7 at four blocks are never taken.
        play("equip", "drop 40 1", "drop 25 2", "drop 7 4", "tick 4");
        assertEquals("tooltip \"Coins: 0\" gold", coinLine());
        play("tick 1");
        assertEquals("tooltip \"Coins: 65\" gold", coinLine());
        play("tick 5");
        assertEquals("tooltip \"Coins: 65\" gold", coinLine());
    }

    @Test
    void hudDrawsTheCountOnceAFrameUnlessHidden() {
        assertEquals(List.of(), play("hud"));
        assertEquals(List.of("item duneons:coin x1 10,190", "text \"65\" 30,195 #55FFFF"), play("equip", "drop 65 1", "tick 5", "hud"));
        assertEquals(List.of(), play("f1", "hud"));
    }

    @Test
    void pickupRunsOnlyAtTickEndOnTheServerWithTheBagMenuClosed() {
        play("equip", "drop 10 1");
        Player server = game.serverPlayer;
        // A tick count of 5 takes coins in the end phase, so this start event must take none.
        server.f_19797_ = 5;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, server));
        assertEquals("tooltip \"Coins: 0\" gold", coinLine());

        Player client = game.f_91074_;
        ItemEntity onClient = new ItemEntity(client.m_9236_(), 1, new ItemStack(CoinData.coinItem(), 3));
        client.f_19797_ = 5;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, client));
        assertTrue(onClient.m_6084_());
        assertEquals("tooltip \"Coins: 0\" gold", coinLine());

        // Counts 6 to 10 pass with the menu open; the next five ticks reach 15 and take the 10
        // coins.
        play("open", "tick 5", "close");
        assertEquals("tooltip \"Coins: 0\" gold", coinLine());
        play("tick 5");
        assertEquals("tooltip \"Coins: 10\" gold", coinLine());
    }

    @Test
    void storedCountNeverGoesBelowZero() {
        // Any stack can hold a count, and 10 − 15 ends at 0.
        ItemStack bag = new ItemStack(CoinData.coinItem());
        CoinData.addCoins(bag, 10);
        CoinData.addCoins(bag, -15);
        assertEquals(0, CoinData.getCoins(bag));
    }
}
