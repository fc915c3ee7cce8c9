// Stand-in for Minecraft's vanilla items that the mod names.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public final class Items {
    private Items() {}

    public static final Item f_41852_ = new Item(new ResourceLocation("minecraft", "air"));
    public static final Item f_42616_ = new Item(new ResourceLocation("minecraft", "emerald"));
}
