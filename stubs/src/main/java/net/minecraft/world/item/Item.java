// Stand-in for Minecraft's Item: its registry id; every item stacks to 64.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class Item {
    public final ResourceLocation id;

    public Item(ResourceLocation id) { this.id = id; }
}
