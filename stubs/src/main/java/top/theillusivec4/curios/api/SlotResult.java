// Stand-in for Curios' SlotResult: a stack found in a Curios slot.
package top.theillusivec4.curios.api;

import net.minecraft.world.item.ItemStack;

public record SlotResult(ItemStack stack) {
}
