// Stand-in for Minecraft's ItemEntity: a stack lying in the world, 0.25 blocks wide.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack item;

    public ItemEntity(Level level, double x, ItemStack item) {
        super(level, x, 0.25, 0.25);
        this.item = item;
    }

    public ItemStack m_32055_() { return item; }
}
