// Stand-in for Minecraft's AbstractContainerMenu: slots, carried stack, clicks, moves and the sync to the client copy.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private ItemStack carried = ItemStack.f_41583_;
    /** The client's copy of this menu, which the broadcast brings up to date; null on the client. */
    public AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> type, int containerId) {}

    protected Slot m_38897_(Slot slot) {
        slot.index = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    protected DataSlot m_38895_(DataSlot dataSlot) {
        dataSlots.add(dataSlot);
        return dataSlot;
    }

    public ItemStack m_142621_() { return carried; }

    public void m_142503_(ItemStack stack) { carried = stack; }

    public abstract ItemStack m_7648_(Player player, int index);

    /** Sends changed slots, the carried stack and each DataSlot (as a short, like the packet) to the client copy. */
    public void m_38946_() {
        if (remote == null) return;
        for (int i = 0; i < f_38839_.size(); i++) {
            ItemStack stack = f_38839_.get(i).m_7993_();
            if (!ItemStack.matches(stack, remote.f_38839_.get(i).m_7993_())) remote.f_38839_.get(i).m_5852_(stack.copy());
        }
        if (!ItemStack.matches(carried, remote.carried)) remote.carried = carried.copy();
        for (int i = 0; i < dataSlots.size(); i++) {
            int value = dataSlots.get(i).m_6501_();
            if ((short) value != (short) remote.dataSlots.get(i).m_6501_()) remote.dataSlots.get(i).m_6422_((short) value);
        }
    }

    /** The carried stack goes back to the player's inventory. */
    public void m_6877_(Player player) {
        player.inventory.add(carried);
        carried = ItemStack.f_41583_;
    }

    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        if (slotId < 0 || slotId >= f_38839_.size()) return;
        if (clickType == ClickType.QUICK_MOVE) {
            m_7648_(player, slotId);
            return;
        }
        Slot slot = f_38839_.get(slotId);
        ItemStack inSlot = slot.m_7993_();
        if (inSlot.m_41619_()) {
            if (!carried.m_41619_() && slot.m_5857_(carried)) slot.m_5852_(carried.split(button == 0 ? carried.m_41613_() : 1));
        } else if (carried.m_41619_()) {
            carried = inSlot.split(button == 0 ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2);
        } else if (slot.m_5857_(carried)) {
            if (ItemStack.isSameItemSameTags(inSlot, carried)) {
                int moved = Math.min(button == 0 ? carried.m_41613_() : 1, ItemStack.MAX_STACK_SIZE - inSlot.m_41613_());
                inSlot.grow(moved);
                carried.m_41774_(moved);
            } else {
                slot.m_5852_(carried);
                carried = inSlot;
            }
        }
        slot.m_6654_();
    }

    /** Merges into like stacks, then fills one empty slot with up to 64, from start or (reverse) from end - 1. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < end - start && !stack.m_41619_(); i++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - i : start + i);
                ItemStack in = slot.m_7993_();
                if (pass == 0 && !in.m_41619_() && ItemStack.isSameItemSameTags(in, stack)) {
                    int room = Math.min(stack.m_41613_(), ItemStack.MAX_STACK_SIZE - in.m_41613_());
                    in.grow(room);
                    stack.m_41774_(room);
                    moved |= room > 0;
                } else if (pass == 1 && in.m_41619_() && slot.m_5857_(stack)) {
                    slot.m_5852_(stack.split(ItemStack.MAX_STACK_SIZE));
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }
}
