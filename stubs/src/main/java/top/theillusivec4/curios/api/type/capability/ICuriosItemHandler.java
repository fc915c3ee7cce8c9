// Stand-in for Curios' ICuriosItemHandler: a search of an entity's Curios slots.
package top.theillusivec4.curios.api.type.capability;

import java.util.Optional;

import net.minecraft.world.item.Item;
import top.theillusivec4.curios.api.SlotResult;

public interface ICuriosItemHandler {
    Optional<SlotResult> findFirstCurio(Item item);
}
