package com.calvafen.emeraldbagcoins.api;

/**
 * Extension interface exposed on {@code EmeraldBagMenu} instances by the mixin.
 *
 * <p>The coin cell is a real {@code Slot} in the bag menu, but its contents are
 * kept split: up to 64 live in a one-item {@link net.minecraft.world.SimpleContainer}
 * (visible in the cell), and the remainder lives in a plain counter so the true
 * Coin count can exceed a stack. This interface lets the screen read the Coin
 * count and tell the menu which tab is active (which swaps the live slot's
 * active state).
 */
public interface IEmeraldBagMenuExt {

    /** The current Coin count = the counter plus whatever is in the cell slot. */
    int emeraldbagcoins$getTotalCoins();

    /** The container slot index of the coin cell slot, or -1 if not yet added. */
    int emeraldbagcoins$getCoinSlotIndex();

    /** Swap which tab's slot is active. The inactive tab's slot is hidden. */
    void emeraldbagcoins$setActiveTab(int tab);
}
