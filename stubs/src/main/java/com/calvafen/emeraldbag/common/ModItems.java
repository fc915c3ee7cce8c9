// Stand-in for the base Emerald Bag mod's items: the bag.
package com.calvafen.emeraldbag.common;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ModItems {
    private ModItems() {}

    private static final Item BAG = new Item(new ResourceLocation("emeraldbag", "emerald_bag"));

    public static final Supplier<Item> EMERALD_BAG = () -> BAG;
}
