// Stand-in for Curios' CuriosApi: the stacks each entity wears in its Curios slots.
package top.theillusivec4.curios.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
    private static final Map<LivingEntity, List<ItemStack>> WORN = new WeakHashMap<>();

    private CuriosApi() {}

    /** The entity's Curios slots, filled in order. */
    public static List<ItemStack> getWorn(LivingEntity entity) {
        return WORN.computeIfAbsent(entity, key -> new ArrayList<>());
    }

    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        List<ItemStack> worn = getWorn(entity);
        return LazyOptional.of(item -> worn.stream().filter(stack -> stack.m_150930_(item)).findFirst().map(SlotResult::new));
    }
}
