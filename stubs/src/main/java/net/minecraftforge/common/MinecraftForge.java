// Stand-in for Forge's MinecraftForge: the game's event bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;

public final class MinecraftForge {
    private MinecraftForge() {}

    public static final EventBus EVENT_BUS = new EventBus();
}
