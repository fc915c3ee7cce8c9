// Stand-in for Forge's VanillaGuiOverlay: the game's own overlays, in drawing order.
package net.minecraftforge.client.gui.overlay;

public enum VanillaGuiOverlay {
    CROSSHAIR,
    HOTBAR,
    EXPERIENCE_BAR,
    CHAT_PANEL;

    public VanillaGuiOverlay type() { return this; }
}
