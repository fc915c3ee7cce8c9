// Stand-in for the base Emerald Bag mod's menu, written from what the addon's mixin targets.
package com.calvafen.emeraldbag.common.menu;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class EmeraldBagMenu extends AbstractContainerMenu {
    private static final int INVENTORY_END = 37;

    private Player player;
    private ItemStack bagStack;
    private Container bag;

    public EmeraldBagMenu(int containerId, Inventory playerInv, ItemStack bagStack) {
        super(null, containerId);
        this.player = playerInv.player;
        this.bagStack = bagStack;
        this.bag = new SimpleContainer(1);
        addAllSlots(playerInv);
    }

    /** The emerald slot 0 at 44,56, then the player's main inventory and hotbar. */
    private void addAllSlots(Inventory playerInv) {
        m_38897_(new Slot(bag, 0, 44, 56));
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                m_38897_(new Slot(playerInv, 9 + row * 9 + col, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            m_38897_(new Slot(playerInv, col, 8 + col * 18, 142));
        }
    }

    @Override
    public void m_38946_() { super.m_38946_(); }

    @Override
    public void m_6877_(Player player) { super.m_6877_(player); }

    @Override
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        super.m_150399_(slotId, button, clickType, player);
    }

    /** The emerald slot empties into the inventory; an inventory stack goes to the emerald slot if it fits there. */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.copy();
        boolean moved = index == 0 ? m_38903_(stack, 1, INVENTORY_END, true) : m_38903_(stack, 0, 1, false);
        if (!moved) return ItemStack.f_41583_;
        slot.m_6654_();
        return original;
    }
}
