package com.calvafen.emeraldbagcoins;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Reads and writes the Coin count stored in an Emerald Bag's NBT.
 *
 * <p>The item counted as a Coin is {@code duneons:coin}; if that item is not
 * registered, {@link CoinData#coinItem()} returns {@code null} and the
 * coin features stay inert.
 */
public final class CoinData {

    private CoinData() {}

    private static final String COINS_KEY = "Coins";

    /** The item counted as Coins. Looked up on first use. */
    private static final ResourceLocation COIN_ID = new ResourceLocation("duneons", "coin");

    /**
     * A null lookup is not cached, so the registry is queried again on each call until the Coin
     * item resolves.
     */
    private static Item cachedCoinItem;

    /** The Coin item, or {@code null} if it is not registered. */
    public static Item coinItem() {
        if (cachedCoinItem == null) {
            // The item registry answers air for a missing id, so ask whether the id is there.
            cachedCoinItem = ForgeRegistries.ITEMS.containsKey(COIN_ID)
                    ? ForgeRegistries.ITEMS.getValue(COIN_ID) : null;
        }
        return cachedCoinItem;
    }

    /** True when the given stack is the Coin item. */
    public static boolean isCoin(ItemStack stack) {
        Item coin = coinItem();
        return coin != null && stack.m_150930_(coin);
    }

    /** The bag's current Coin count (0 if untagged). */
    public static int getCoins(ItemStack bagStack) {
        CompoundTag tag = bagStack.m_41783_();
        return tag == null ? 0 : tag.m_128451_(COINS_KEY);
    }

    /** Set the bag's Coin count (clamped at 0). Affects only the Coin store. */
    public static void setCoins(ItemStack bagStack, int amount) {
        // The stored count is never below 0. A withdrawal larger than the balance just empties the
        // store.
        bagStack.m_41784_().m_128405_(COINS_KEY, Math.max(0, amount));
    }

    /** Add Coins (positive = deposit, negative = withdraw). */
    public static void addCoins(ItemStack bagStack, int amount) {
        // Goes through setCoins, so the same clamp applies: 10 coins plus -15 stores 0, not -5.
        setCoins(bagStack, getCoins(bagStack) + amount);
    }
}
