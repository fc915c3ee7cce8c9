// Stand-in for Minecraft's MenuType: the kind of a menu, passed to its constructor.
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
}
