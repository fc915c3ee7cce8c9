// Stand-in for Minecraft's Entity: level, position, size, tick count and removal.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public abstract class Entity {
    public int f_19797_;
    public final double x;
    private final Level level;
    private final double width;
    private final double height;
    private boolean removed;

    protected Entity(Level level, double x, double width, double height) {
        this.level = level;
        this.x = x;
        this.width = width;
        this.height = height;
        // Joins the level here; Minecraft adds entities to a level separately.
        level.entities.add(this);
    }

    public Level m_9236_() { return level; }

    public AABB m_20191_() { return new AABB(x - width / 2, 0, -width / 2, x + width / 2, height, width / 2); }

    public boolean m_6084_() { return !removed; }

    public void m_146870_() {
        removed = true;
        level.entities.remove(this);
    }
}
