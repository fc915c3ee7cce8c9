// Stand-in for Forge's ForgeRegistry: values by id, and a default value for a missing id.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new HashMap<>();

    private final V defaultValue;

    public ForgeRegistry(V defaultValue) { this.defaultValue = defaultValue; }

    public void register(ResourceLocation id, V value) { values.put(id, value); }

    public V getValue(ResourceLocation id) { return values.getOrDefault(id, defaultValue); }

    public boolean containsKey(ResourceLocation id) { return values.containsKey(id); }
}
