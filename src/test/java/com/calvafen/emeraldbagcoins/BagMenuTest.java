/*
 * Drives the bag menu's coin slot, index 37 after the 37 slots the bag menu adds, through scripted
 * clicks. After each step it checks the total and the cell that the coin tab draws. Pressing
 * 105,20 opens that tab and leaves the pointer there, so a carried stack is drawn at 97,12.
 */
package com.calvafen.emeraldbagcoins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calvafen.emeraldbagcoins.api.IEmeraldBagMenuExt;

import java.util.List;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import org.junit.jupiter.api.Test;

class BagMenuTest extends GameTest {
    /** The coin tab's frame as the client draws it: the total and the cell. */
    private void assertShows(int total, int cell) {
        List<String> frame = play("render");
        // The screen sits at 72,37, so the total is drawn at 95,60 inside it and the cell at
        // 44,56. The cell shows 64 even when the total is larger.
        assertTrue(frame.containsAll(List.of("text \"" + total + "\" 167,97 #55FFFF", "item duneons:coin x" + cell + " 116,93")), frame::toString);
    }

    @Test
    void depositByClickHasNoCapAndAnEmptyCursorTakesAStack() {
        play("equip", "drop 150 1", "tick 5", "open", "press 105 20");
        assertShows(150, 64);
        // A right click (button 1) puts one carried coin in, giving 151 with 39 still carried.
        play("give coin 40", "click 28", "click 37 1");
        assertTrue(play("render").contains("item duneons:coin x39 97,12"));
        assertShows(151, 64);
        play("click 37 0");
        assertShows(190, 64);
        // A click with an empty cursor takes a full stack out: 190 − 64 = 126.
        play("click 37 0");
        assertTrue(play("render").contains("item duneons:coin x64 97,12"));
        assertShows(126, 64);
        // A carried emerald is refused, so the total stays at 126.
        play("click 28", "give emerald 1", "click 29", "click 37");
        assertTrue(play("render").contains("item minecraft:emerald x1 97,12"));
        assertShows(126, 64);
    }

    @Test
    void theClientCopyCancelsADepositClickWithoutChange() {
        play("equip", "give coin 40", "open", "click 28");
        AbstractContainerMenu copy = game.f_91074_.f_36096_;
        // Only the client copy is clicked here, so the server never sees this click.
        copy.m_150399_(37, 0, ClickType.PICKUP, game.f_91074_);
        assertEquals(40, copy.m_142621_().m_41613_());
        assertEquals(0, ((IEmeraldBagMenuExt) copy).emeraldbagcoins$getTotalCoins());
    }

    @Test
    void shiftClickFoldsStacksInAndDrainsWhatFitsOut() {
        play("equip", "give coin 30", "open", "press 105 20", "shift 28");
        assertShows(30, 30);
        // The 2176 emeralds fill 34 of the 36 inventory slots, so only two stacks can move out: 30
        // + 120 − 128 = 22.
        play("shift 5", "drop 120 1", "close", "tick 5", "open", "press 105 20", "give emerald 2176", "shift 37");
        assertShows(22, 22);
        assertTrue(play("render").containsAll(List.of("item duneons:coin x64 206,157", "item duneons:coin x64 224,157")));
    }

    @Test
    void closeSavesTheTotalAndTheClientGetsBothHalvesOfTheCount() {
        // 70000 is above 65535, the most that one 16-bit half can hold.
        play("equip", "drop 70000 1", "tick 5", "open", "press 105 20");
        assertShows(70000, 64);
        play("click 37", "close");
        assertEquals("tooltip \"Coins: 69936\" gold", play("tooltip").get(1));
    }
}
