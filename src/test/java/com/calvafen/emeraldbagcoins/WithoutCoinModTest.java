/*
 * Starts the game without the coin item and writes a count straight to the worn bag. The count
 * must still show as the coin tab's total and in the tooltip, while no coin item is drawn
 * anywhere.
 */
package com.calvafen.emeraldbagcoins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;

class WithoutCoinModTest {

    @Test
    void coinFeaturesStayInertAndTheCoinTabStillShowsTheCount() throws Exception {
        Minecraft game = new Minecraft(false);
        game.act("equip");
        // Index 0 is the equipped bag, the same stack object the client wears.
        CoinData.setCoins(CuriosApi.getWorn(game.serverPlayer).get(0), 100);
        List<String> shown = Stream.of("tick 5", "hud", "open", "press 105 20", "render", "close", "tooltip")
                .flatMap(action -> game.act(action).stream()).toList();
        assertTrue(shown.contains("text \"100\" 167,97 #55FFFF"), shown::toString);
        assertTrue(shown.stream().noneMatch(line -> line.startsWith("item duneons")), shown::toString);
        assertEquals("tooltip \"Coins: 100\" gold", shown.get(shown.size() - 1));
    }
}
