/*
 * Reads the draw calls of a frame to check the tab bar above the bag screen. It checks which tab
 * cell is drawn, which view's background and labels show, and which pixels switch tabs. The cells
 * on the tabs sheet are 20 wide: 0 and 20 are the emerald tab idle and active, and 40 and 60 are
 * the coin tab idle and active.
 */
package com.calvafen.emeraldbagcoins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class BagScreenTest extends GameTest {
    private static final String TABS = "blit emeraldbagcoins:textures/gui/tabs.png ";

    /**
     * State carries over between calls, so each case starts on the tab that the previous press
     * left.
     */
    private boolean coinTabAfter(String press) {
        return play(press, "render").contains(TABS + "100,15 uv 60,0 20x20");
    }

    @Test
    void tabBarSwitchesToTheCoinTabView() {
        assertTrue(play("equip", "give coin 30", "open", "render").containsAll(List.of(
                "blit emeraldbag:textures/gui/emerald_bag.png 72,37 uv 0,0 176x166",
                TABS + "78,15 uv 20,0 20x20", "item minecraft:emerald x1 80,17",
                TABS + "100,15 uv 40,0 20x20", "item duneons:coin x1 102,17",
                "text \"Emerald Bag\" 80,43 #404040")));
        List<String> frame = play("press 105 20", "render");
        assertTrue(frame.containsAll(List.of(
                "blit emeraldbagcoins:textures/gui/coin_bag.png 72,37 uv 0,0 176x166",
                TABS + "78,15 uv 0,0 20x20", TABS + "100,15 uv 60,0 20x20",
                "item duneons:coin x1 147,93", "text \"0\" 167,97 #55FFFF")), frame::toString);
        assertFalse(frame.contains("text \"Emerald Bag\" 80,43 #404040"));
    }

    @Test
    void tabHitBoxesAreHalfOpenWithAGapBetween() {
        play("equip", "open");
        // The coin tab covers x 100–119 and y 15–34, and the emerald tab covers x 78–97. Columns
        // 98 and 99 hit neither tab, so 98,20 keeps the coin view and 97,34 goes back to the
        // emerald view.
        assertFalse(coinTabAfter("press 99 20"));
        assertFalse(coinTabAfter("press 120 20"));
        assertFalse(coinTabAfter("press 105 35"));
        assertTrue(coinTabAfter("press 100 15"));
        assertTrue(coinTabAfter("press 98 20"));
        assertFalse(coinTabAfter("press 97 34"));
        assertTrue(coinTabAfter("press 119 34"));
        assertFalse(coinTabAfter("press 78 15"));
    }

    @Test
    void theTabDecidesWhichSlotAt44And56IsShownAndClicked() {
        play("equip", "drop 100 1", "tick 5", "give emerald 1", "open", "click 28", "click 0");
        assertTrue(play("render").contains("item minecraft:emerald x1 116,93"));
        // The point 120,95 is 4,2 inside the cell at 44,56, so the click lands on the coin slot
        // and takes 64 of the 100 coins, drawn carried at 112,87.
        List<String> frame = play("press 105 20", "press 120 95", "render");
        assertFalse(frame.contains("item minecraft:emerald x1 116,93"));
        assertTrue(frame.containsAll(List.of("item duneons:coin x36 116,93", "item duneons:coin x64 112,87", "text \"36\" 167,97 #55FFFF")), frame::toString);
        assertEquals(List.of("tooltip \"Emerald Bag\"", "tooltip \"Coins: 36\" gold"), play("close", "tooltip"));
    }
}
