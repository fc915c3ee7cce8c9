// Stand-in for Minecraft's ItemStack: an item, a count and an optional tag.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;

public final class ItemStack {
    /**
     * One limit for every item, where Minecraft asks each item for its own maximum.
     */
    public static final int MAX_STACK_SIZE = 64;
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }

    public int m_41613_() { return m_41619_() ? 0 : count; }

    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }

    public boolean m_150930_(Item other) { return m_41720_() == other; }

    public CompoundTag m_41783_() { return tag; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void m_41774_(int amount) { count -= amount; }

    public void grow(int amount) { count += amount; }

    public ItemStack split(int amount) {
        ItemStack part = copy();
        part.count = Math.min(amount, m_41613_());
        count -= part.count;
        return part;
    }

    public ItemStack copy() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a.m_41613_() == b.m_41613_() && isSameItemSameTags(a, b);
    }

    @Override public String toString() { return m_41619_() ? "empty" : item.id + " x" + count; }
}
