// Stand-in for Minecraft's CompoundTag: named int values, as the mod stores them.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    /**
     * Holds only int values, unlike Minecraft's, which holds any tag type.
     */
    private final Map<String, Integer> ints = new HashMap<>();

    public int m_128451_(String key) { return ints.getOrDefault(key, 0); }

    public void m_128405_(String key, int value) { ints.put(key, value); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.ints.putAll(ints);
        return copy;
    }

    @Override public boolean equals(Object other) { return other instanceof CompoundTag tag && tag.ints.equals(ints); }

    @Override public int hashCode() { return ints.hashCode(); }
}
