// Stand-in for Forge's ForgeRegistries: the item registry.
package net.minecraftforge.registries;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class ForgeRegistries {
    private ForgeRegistries() {}

    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Items.f_41852_);
}
