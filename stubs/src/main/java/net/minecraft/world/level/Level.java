// Stand-in for Minecraft's Level: which side it is on, and its entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class Level {
    public final boolean f_46443_;
    /**
     * Minecraft's Level has no such public list.
     */
    public final List<Entity> entities = new ArrayList<>();

    public Level(boolean clientSide) { this.f_46443_ = clientSide; }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.m_20191_().intersects(area) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }
}
