// Stand-in for Minecraft's Slot: one stack of a container, placed at x,y in a menu's screen.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final Container container;
    public final int x;
    public final int y;
    public int index;
    private final int slot;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public ItemStack m_7993_() { return container.m_8020_(slot); }

    public boolean m_6657_() { return !m_7993_().m_41619_(); }

    public void m_5852_(ItemStack stack) {
        container.m_6836_(slot, stack);
        m_6654_();
    }

    public boolean m_5857_(ItemStack stack) { return true; }

    public boolean m_6659_() { return true; }

    /**
     * Does nothing here, where Minecraft's marks the container changed.
     */
    public void m_6654_() {}
}
