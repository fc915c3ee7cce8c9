// Stand-in for Minecraft's LivingEntity: what Curios attaches its slots to.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    protected LivingEntity(Level level, double x, double width, double height) { super(level, x, width, height); }
}
