package com.calvafen.emeraldbagcoins.event;

import com.calvafen.emeraldbag.common.ModItems;
import com.calvafen.emeraldbag.common.menu.EmeraldBagMenu;
import com.calvafen.emeraldbagcoins.CoinData;
import com.calvafen.emeraldbagcoins.EmeraldBagCoinsMod;

import java.util.List;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * Automatically picks up Coin items near the player directly into the
 * Emerald Bag worn in a Curios slot.
 *
 * <p>Coin item entities within {@link #PICKUP_RADIUS} blocks are absorbed
 * into the bag's Coin count and then discarded.
 *
 * <p>Runs on the server every {@link #PICKUP_INTERVAL} ticks. Skips processing
 * while the player has the bag's own menu open, since that menu writes its own
 * Coin count back to the bag when it closes.
 */
@Mod.EventBusSubscriber(modid = EmeraldBagCoinsMod.MOD_ID)
public class CoinPickupHandler {

    private static final int PICKUP_INTERVAL = 5;
    private static final double PICKUP_RADIUS = 2.0;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire in both START and END phases. Filtering to END runs the pickup once
        // per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        // Only the server changes the stored count and discards the entities.
        if (player.m_9236_().f_46443_) return;
        // With PICKUP_INTERVAL 5, pickup runs on ticks divisible by 5. At 20 ticks per second,
        // that is four times a second.
        if (player.f_19797_ % PICKUP_INTERVAL != 0) return;

        // Skip while the bag menu is open; it holds its own copy of the Coin count.
        if (player.f_36096_ instanceof EmeraldBagMenu) return;

        Item coinItem = CoinData.coinItem();
        if (coinItem == null) return; // Coin item not registered — inert

        ICuriosItemHandler handler = CuriosApi.getCuriosInventory(player).resolve().orElse(null);
        if (handler == null) return;

        // Only the first matching bag found receives coins. A second equipped bag gets nothing.
        handler.findFirstCurio(ModItems.EMERALD_BAG.get()).ifPresent(result -> {
            ItemStack bagStack = result.stack();

            AABB area = player.m_20191_().m_82400_(PICKUP_RADIUS);
            List<ItemEntity> entities = player.m_9236_().m_6443_(
                    ItemEntity.class, area,
                    ie -> ie.m_6084_() && ie.m_32055_().m_150930_(coinItem));

            for (ItemEntity itemEntity : entities) {
                ItemStack entityStack = itemEntity.m_32055_();
                int count = entityStack.m_41613_();
                // Each whole entity stack is absorbed with no cap. It is counted before the entity
                // is discarded, so coins are never removed without being added.
                CoinData.addCoins(bagStack, count);
                itemEntity.m_146870_();
            }
        });
    }
}
