/*
 * Adds a gold tooltip line with the Coin count from an Emerald Bag stack's NBT. Other items are
 * left alone.
 */
package com.calvafen.emeraldbagcoins.event;

import com.calvafen.emeraldbag.common.ModItems;
import com.calvafen.emeraldbagcoins.CoinData;
import com.calvafen.emeraldbagcoins.EmeraldBagCoinsMod;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Appends the stored Coin count to the Emerald Bag item's tooltip.
 */
@Mod.EventBusSubscriber(modid = EmeraldBagCoinsMod.MOD_ID)
public class CoinTooltipHandler {

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        // This compares the item by identity, so only the Emerald Bag gets the line, and a bag
        // with no tag shows 0.
        if (event.getItemStack().m_41720_() != ModItems.EMERALD_BAG.get()) return;
        int coins = CoinData.getCoins(event.getItemStack());
        // The count is passed as the argument of the translation key, so the language file sets
        // the wording.
        event.getToolTip().add(Component.m_237110_("tooltip.emeraldbagcoins.coins", coins)
                .m_130940_(ChatFormatting.GOLD));
    }
}
