// Stand-in for Minecraft's Player: 0.6 wide, with an inventory and the open menu.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu f_36096_;

    public Player(Level level) { super(level, 0, 0.6, 1.8); }
}
