// Stand-in for Forge's RenderGuiOverlayEvent: one in-game overlay drawn, with the window and graphics.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiOverlayEvent extends Event {
    private final Window window;
    private final GuiGraphics guiGraphics;
    private final VanillaGuiOverlay overlay;

    protected RenderGuiOverlayEvent(Window window, GuiGraphics guiGraphics, VanillaGuiOverlay overlay) {
        this.window = window;
        this.guiGraphics = guiGraphics;
        this.overlay = overlay;
    }

    public Window getWindow() { return window; }

    public GuiGraphics getGuiGraphics() { return guiGraphics; }

    /**
     * Returns the vanilla enum itself, where Forge returns a NamedGuiOverlay to compare with the
     * enum's type().
     */
    public VanillaGuiOverlay getOverlay() { return overlay; }

    public static class Post extends RenderGuiOverlayEvent {
        public Post(Window window, GuiGraphics guiGraphics, VanillaGuiOverlay overlay) { super(window, guiGraphics, overlay); }
    }
}
