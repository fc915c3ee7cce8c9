// Stand-in for Minecraft's player inventory: hotbar 0-8, then the main slots 9-35.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public final Player player;

    public Inventory(Player player) {
        super(36);
        this.player = player;
    }

    /** Merges the stack into like stacks, then empty slots; what finds no room stays in the stack. */
    public void add(ItemStack stack) {
        for (int pass = 0; pass < 2; pass++) {
            for (int slot = 0; slot < m_6643_() && !stack.m_41619_(); slot++) {
                ItemStack in = m_8020_(slot);
                if (pass == 0 && !in.m_41619_() && ItemStack.isSameItemSameTags(in, stack)) {
                    int moved = Math.min(stack.m_41613_(), ItemStack.MAX_STACK_SIZE - in.m_41613_());
                    in.grow(moved);
                    stack.m_41774_(moved);
                } else if (pass == 1 && in.m_41619_()) {
                    m_6836_(slot, stack.split(ItemStack.MAX_STACK_SIZE));
                }
            }
        }
    }
}
