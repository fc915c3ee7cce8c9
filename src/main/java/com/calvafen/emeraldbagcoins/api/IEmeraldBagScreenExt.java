package com.calvafen.emeraldbagcoins.api;

/**
 * Extension interface exposed on {@code EmeraldBagScreen} instances by the mixin.
 *
 * <p>Provides a way to query and change the active tab from outside the screen class
 * (e.g. from event handlers).
 */
public interface IEmeraldBagScreenExt {

    /** Tab index for the normal emerald bag view. */
    int TAB_EMERALD = 0;

    /** Tab index for the coin-only view. */
    int TAB_COIN = 1;

    /** Tab button size in pixels. */
    int TAB_SIZE = 20;

    /** Gap between tabs in pixels. */
    int TAB_SPACING = 2;

    /** Returns the currently active tab ({@link #TAB_EMERALD} or {@link #TAB_COIN}). */
    int emeraldbagcoins$getActiveTab();

    /** Switches to the given tab, which also swaps which slot is interactable. */
    void emeraldbagcoins$setActiveTab(int tab);

    /** The screen's {@code leftPos} (for tab hit-testing in the click handler). */
    int emeraldbagcoins$getGuiLeft();

    /** The screen's {@code topPos} (for tab hit-testing in the click handler). */
    int emeraldbagcoins$getGuiTop();
}
