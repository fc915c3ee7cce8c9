/*
 * Entry point of the mod. The loader constructs it once, and its constructor only logs a load
 * message.
 */
package com.calvafen.emeraldbagcoins;

import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(EmeraldBagCoinsMod.MOD_ID)
public class EmeraldBagCoinsMod {

    public static final String MOD_ID = "emeraldbagcoins";
    public static final Logger LOGGER = LogUtils.getLogger();

    public EmeraldBagCoinsMod() {
        LOGGER.info("Emerald Bag: Coin Pocket addon loaded");
    }
}
