package com.calvafen.emeraldbagcoins.mixin;

import com.calvafen.emeraldbag.common.menu.EmeraldBagMenu;
import com.calvafen.emeraldbagcoins.CoinData;
import com.calvafen.emeraldbagcoins.api.IEmeraldBagMenuExt;
import com.calvafen.emeraldbagcoins.api.IEmeraldBagScreenExt;

import java.util.function.Predicate;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Coin Pocket slot and coin-aware menu mechanics.
 *
 * <p>Replaces the emerald slot (slot 0) with a tab-aware slot and adds a real
 * {@code Slot} for the Coin store at the same screen position, backed by its own
 * one-item {@code SimpleContainer}. Only the active tab's slot is shown —
 * the other is hidden. Tab switching is triggered by the mod's
 * {@link com.calvafen.emeraldbagcoins.event.TabClickHandler}.
 *
 * <p>Shift-clicking coins out of the player inventory folds them into the Coin
 * counter, and shift-clicking the coin slot moves the whole count out.
 *
 * <p>Also tags the {@code EmeraldBagMenu} with {@link IEmeraldBagMenuExt} so
 * the screen can query the Coin count or change the active tab.
 */
@Mixin(value = EmeraldBagMenu.class, remap = false)
public abstract class EmeraldBagMenuMixin extends AbstractContainerMenu implements IEmeraldBagMenuExt {


    /**
     * Only present so the class compiles against AbstractContainerMenu. Mixin classes are not
     * instantiated.
     */
    protected EmeraldBagMenuMixin() { super(null, 0); }

    // ── shadowed fields ────────────────────────────────────────────────────

    /** The player who opened the bag (set on construction). */
    @Shadow private Player player;

    /** The equipped Emerald Bag stack being displayed. */
    @Shadow private ItemStack bagStack;

    /** The bag's core container (emerald count in slot 0). */
    @Shadow private Container bag;

    // ── added fields ───────────────────────────────────────────────────────

    /**
     * One-item container holding the visible coin stack (≤64) while the rest
     * of the coin count lives in {@link #emeraldbagcoins$coinStored}.
     */
    @Unique private SimpleContainer emeraldbagcoins$coinBag;

    /**
     * Coin count beyond the single visible stack (the "overflow" counter).
     * Total coins = this + visible stack count.
     * Two {@link DataSlot}s sync the full value to the client (low 16 bits +
     * high 16 bits) so the client menu's {@code getTotalCoins()} reads the
     * authoritative count.
     */
    @Unique private int emeraldbagcoins$coinStored;

    /**
     * The coin slot index within {@code slots} (used by the click handlers).
     */
    @Unique private int emeraldbagcoins$coinSlotIndex = -1;

    /**
     * Cached reference to the emerald-tab slot so {@link #emeraldbagcoins$setActiveTab(int)}
     * can flip its active state without re-walking the slots list.
     */
    @Unique private TabSlot emeraldbagcoins$emeraldSlot;

    /** Cached reference to the coin slot, same reason as above. */
    @Unique private TabSlot emeraldbagcoins$coinSlot;

    // ── TabSlot inner class ────────────────────────────────────────────────

    /**
     * Tab-aware slot: inactive (hidden) when its tab is not selected, and
     * accepts only stacks matching the given predicate.
     */
    @Unique
    private static final class TabSlot extends Slot {
        private final Predicate<ItemStack> placePredicate;
        private boolean emeraldbagcoins$slotActive;

        TabSlot(Container container, int index, int x, int y, boolean initiallyActive, Predicate<ItemStack> placePredicate) {
            super(container, index, x, y);
            this.emeraldbagcoins$slotActive = initiallyActive;
            this.placePredicate = placePredicate;
        }

        /**
         * Restricts only what can be placed into the slot. Taking items out is not limited here.
         */
        @Override
        public boolean m_5857_(ItemStack stack) {
            return placePredicate.test(stack);
        }

        /** Active (shown) only while this slot's tab is selected. */
        public boolean m_6659_() {
            return emeraldbagcoins$slotActive;
        }

        void emeraldbagcoins$setSlotActive(boolean active) {
            this.emeraldbagcoins$slotActive = active;
        }
    }

    // ── addAllSlots injection (TAIL) ────────────────────────────────────────

    /**
     * After {@code addAllSlots} finishes (slot 0 = emerald at 44,56), replace
     * slot 0 with an emerald-tab slot, append the coin slot at the same
     * position, and add the two {@link DataSlot}s that sync the counter.
     *
     * <p>The coin slot IS a real {@code Slot} backed by the one-item
     * {@code coinBag}. {@link #emeraldbagcoins$coinRebalance} keeps the visible
     * stack capped at 64 by spilling/refilling the remainder into
     * {@code coinStored}.
     */
    @Inject(method = "addAllSlots", at = @At("TAIL"))
    private void emeraldbagcoins$addCoinSlot(Inventory playerInv, CallbackInfo ci) {
        // Must exist before the coin slot, coinRebalance or getTotalCoins touch it, since all of
        // them read slot 0 of this container.
        emeraldbagcoins$coinBag = new SimpleContainer(1);

        // Replace the base's slot 0 with our emerald-tab slot (active by default).
        emeraldbagcoins$emeraldSlot = new TabSlot(bag, 0, 44, 56, true,
                stack -> stack.m_150930_(Items.f_42616_));
        // Replaced in place rather than appended so the emerald slot keeps index 0. The
        // shift-click code skips index 0 and moves coins into slots from 1 up.
        f_38839_.set(0, emeraldbagcoins$emeraldSlot);

        // Append the coin slot, with a tab-aware predicate.
        emeraldbagcoins$coinSlot = new TabSlot(emeraldbagcoins$coinBag, 0, 44, 56, false,
                CoinData::isCoin);
        // Must stay the last slot. The shift-click drain uses size-1 as its end so coins never
        // move back into this cell.
        m_38897_(emeraldbagcoins$coinSlot);
        emeraldbagcoins$coinSlotIndex = f_38839_.size() - 1;

        // Sync the counter to the client in two 16-bit halves: lower bits first,
        // then upper bits. Together with the visible stack they let the client
        // menu's `getTotalCoins()` return the authoritative value.
        m_38895_(new DataSlot() {
            // Each DataSlot carries only 16 bits, hence two halves. For example, 70000 (0x11170)
            // is sent as low 0x1170 and high 0x1.
            @Override public int m_6501_() { return emeraldbagcoins$coinStored & 0xFFFF; }
            @Override public void m_6422_(int value) {
                // The high half is kept intact, so the two halves can be applied in either order.
                emeraldbagcoins$coinStored = (emeraldbagcoins$coinStored & 0xFFFF_0000) | (value & 0xFFFF);
            }
        });
        m_38895_(new DataSlot() {
            @Override public int m_6501_() { return (emeraldbagcoins$coinStored >>> 16) & 0xFFFF; }
            @Override public void m_6422_(int value) {
                emeraldbagcoins$coinStored = (emeraldbagcoins$coinStored & 0x0000_FFFF) | ((value & 0xFFFF) << 16);
            }
        });
    }

    // ── constructor hook ───────────────────────────────────────────────────

    /**
     * Final step of menu construction from a bag stack. Seeds the Coin counter
     * from the value stored in the bag's NBT.
     */
    @Inject(method = "<init>(ILnet/minecraft/world/entity/player/Inventory;Lnet/minecraft/world/item/ItemStack;)V",
            at = @At("TAIL"))
    private void emeraldbagcoins$onConstructFromStack(int containerId, Inventory playerInv,
                                                      ItemStack bagStack, CallbackInfo ci) {
        // The NBT is read only here. All of the count goes into the counter first, then rebalance
        // fills the cell: 150 becomes 64 visible and 86 stored.
        this.emeraldbagcoins$coinStored = CoinData.getCoins(bagStack);
        emeraldbagcoins$coinRebalance();
    }

    /**
     * Runs the rebalancer on the server before every broadcast so the visible
     * coin slot shows up to 64 coins and the remainder is held in the counter.
     * Covers changes to the coin slot made through vanilla slot handling.
     */
    @Inject(method = "m_38946_", at = @At("HEAD"))
    private void emeraldbagcoins$onBroadcastChanges(CallbackInfo ci) {
        // Client copies get their values from DataSlot and slot sync, not from a local rebalance.
        if (this.player.m_9236_().f_46443_) return;
        // Catches coins put into or taken from the cell by vanilla handling, such as a drag,
        // before the state is sent.
        emeraldbagcoins$coinRebalance();
    }

    // ── removed injection (TAIL) ─────────────────────────────────────────────

    /**
     * Persists the total Coin count back to the bag's NBT when the menu
     * closes.
     */
    @Inject(method = "m_6877_", at = @At("TAIL"))
    private void emeraldbagcoins$onRemoved(Player player, CallbackInfo ci) {
        if (player.m_9236_().f_46443_) return;
        if (bagStack.m_41619_()) return;
        // Cell and counter are saved as one number. For example, 64 visible and 86 stored save as
        // 150.
        CoinData.setCoins(bagStack, emeraldbagcoins$getTotalCoins());
    }

    // ── clicked injection ──────────────────────────────────────────────────

    /**
     * A PICKUP click on the coin slot while holding coins bypasses vanilla
     * slot handling: on the server the coins go straight into the counter
     * (left-click deposits the whole cursor stack, right-click deposits one),
     * so there is no 64-cap. The vanilla click is cancelled on both sides.
     * Any other click falls through to vanilla.
     */
    @Inject(method = "m_150399_", at = @At("HEAD"), cancellable = true)
    private void emeraldbagcoins$onClicked(int slotId, int button, ClickType clickType, Player player, CallbackInfo ci) {
        // Only PICKUP clicks on our coin slot are handled; everything else passes through.
        if (clickType != ClickType.PICKUP || slotId != emeraldbagcoins$coinSlotIndex) return;

        ItemStack carried = this.m_142621_();
        // An empty cursor or a non-coin stack goes to vanilla, so taking coins out of the cell
        // still works normally.
        if (carried.m_41619_() || !CoinData.isCoin(carried)) return;
        // Absorb on the server. Right-click (button 1) deposits a single coin.
        if (!player.m_9236_().f_46443_) {
            // Left-click moves the whole cursor stack (40 of 40). Right-click moves 1 and leaves
            // 39 on the cursor.
            int amount = (button == 1) ? 1 : carried.m_41613_();
            this.emeraldbagcoins$coinStored += amount;
            carried.m_41774_(amount);
            this.m_142503_(carried.m_41619_() ? ItemStack.f_41583_ : carried);
            emeraldbagcoins$coinRebalance();
            // Sends the new counter and cell to the client now instead of on the next broadcast.
            this.m_38946_();
        }
        // Cancelled on the client too, so its predicted click does not run vanilla placement and
        // diverge from the server.
        ci.cancel();
    }

    // ── quickMoveStack injection (HEAD) ─────────────────────────────────────

    /**
     * Two shift-click paths bypass vanilla's move-and-merge logic:
     *
     * <ol>
     *   <li><b>Shift-click on the coin slot</b> → move the whole Coin count
     *       out as real 64-capped items (multiple slots are normal); whatever
     *       doesn't fit stays in the counter.</li>
     *   <li><b>Shift-click on a coin stack in any other slot except slot 0</b>
     *       → fold the whole stack into the Coin counter.</li>
     * </ol>
     *
     * <p>Non-coin items fall through to vanilla's handler entirely.
     */
    @Inject(method = "m_7648_", at = @At("HEAD"), cancellable = true)
    private void emeraldbagcoins$onQuickMoveStack(
            Player player, int index,
            CallbackInfoReturnable<ItemStack> cir) {
        // The client falls through to vanilla. Only the server changes the counter.
        if (player.m_9236_().f_46443_) return;
        // Out-of-range indices fall through to vanilla instead of failing the list lookup.
        if (index < 0 || index >= this.f_38839_.size()) return;
        Slot clickedSlot = this.f_38839_.get(index);
        // Rebalance keeps the cell filled whenever the total is above 0, so an empty cell also
        // means there is nothing to drain.
        if (clickedSlot == null || !clickedSlot.m_6657_()) return;

        // Case A: shift-clicking the coin slot → drain all coins into inventory.
        if (index == emeraldbagcoins$coinSlotIndex) {
            int total = emeraldbagcoins$getTotalCoins();
            Item coin = CoinData.coinItem();
            if (total <= 0 || coin == null) {
                // An empty result ends vanilla's repeated shift-click loop.
                cir.setReturnValue(ItemStack.f_41583_);
                cir.cancel();
                return;
            }

            // Empty the cell and the counter, move the whole total out, then
            // keep whatever didn't fit as the new count.
            emeraldbagcoins$coinBag.m_6836_(0, ItemStack.f_41583_);
            // Both stores are zeroed before the move. Coins that find no room stay in toGive and
            // become the new counter, so none are lost or doubled.
            emeraldbagcoins$coinStored = 0;

            // One stack of the full total, for example 150, which the move splits into 64-item
            // stacks as room allows.
            ItemStack toGive = new ItemStack(coin, total);
            // Every slot except slot 0 and the coin slot (the last one).
            // Each move fills at most one empty slot, so repeat it while coins are left and move.
            while (!toGive.m_41619_() && this.m_38903_(toGive, 1, this.f_38839_.size() - 1, true)) {}
            // For example, 150 coins with room for 100 leaves 50. Rebalance then shows those 50 in
            // the cell.
            emeraldbagcoins$coinStored = toGive.m_41619_() ? 0 : toGive.m_41613_();
            emeraldbagcoins$coinRebalance();
            clickedSlot.m_6654_();
            this.m_38946_();
            cir.setReturnValue(ItemStack.f_41583_);
            cir.cancel();
            return;
        }

        // Case B: shift-click on a coin stack → deposit.
        if (index == 0) return; // bag slot — let vanilla decide
        ItemStack inSlot = clickedSlot.m_7993_();
        if (CoinData.isCoin(inSlot)) {
            // Fold the whole stack into the counter in one shot.
            emeraldbagcoins$coinStored += inSlot.m_41613_();
            clickedSlot.m_5852_(ItemStack.f_41583_);
            clickedSlot.m_6654_();
            emeraldbagcoins$coinRebalance();
            this.m_38946_();
            cir.setReturnValue(ItemStack.f_41583_);
            cir.cancel();
        }
    }

    // ── Helpers ────────────────────────────────────────────────────────────

    /**
     * Keeps the visible coin stack at the largest amount we can show (64 max)
     * by spilling any surplus into the counter and pulling it back when the
     * visible stack runs low. Called after construction, from the click and
     * shift-click injections, and from {@link #emeraldbagcoins$onBroadcastChanges}.
     */
    @Unique
    private void emeraldbagcoins$coinRebalance() {
        Item coin = CoinData.coinItem();
        ItemStack visibleStack = emeraldbagcoins$coinBag.m_8020_(0);
        int visibleCount = visibleStack.m_41619_() ? 0 : visibleStack.m_41613_();
        long total = (long) emeraldbagcoins$coinStored + visibleCount;

        // Without a Coin item nothing can be shown, so the whole total stays in the counter.
        // Otherwise a total of 150 gives 64 visible and 86 stored, and 30 gives 30 visible and 0
        // stored.
        int newVisible = (coin == null) ? 0 : (int) Math.min(total, 64L);
        int newStored = (int) (total - newVisible);

        // Write back only if something actually changed.
        if (newStored == emeraldbagcoins$coinStored && newVisible == visibleCount) return;

        emeraldbagcoins$coinStored = newStored;
        emeraldbagcoins$coinBag.m_6836_(0, newVisible <= 0
                ? ItemStack.f_41583_
                : new ItemStack(coin, newVisible));
    }

    @Override
    public int emeraldbagcoins$getTotalCoins() {
        ItemStack visibleStack = emeraldbagcoins$coinBag.m_8020_(0);
        int visibleCount = visibleStack.m_41619_() ? 0 : visibleStack.m_41613_();
        // Works on either side. On the client, the counter comes from the two DataSlots and the
        // cell from slot sync.
        return emeraldbagcoins$coinStored + visibleCount;
    }

    @Override
    public int emeraldbagcoins$getCoinSlotIndex() {
        return emeraldbagcoins$coinSlotIndex;
    }

    @Override
    public void emeraldbagcoins$setActiveTab(int tab) {
        // Both slots are null until addAllSlots has run. Calls before that are ignored.
        if (emeraldbagcoins$emeraldSlot == null || emeraldbagcoins$coinSlot == null) return;
        // Any value other than TAB_COIN activates the emerald slot.
        boolean coinActive = (tab == IEmeraldBagScreenExt.TAB_COIN);
        // Both slots sit at 44,56, so exactly one is active at a time and a click there reaches
        // only that one.
        emeraldbagcoins$emeraldSlot.emeraldbagcoins$setSlotActive(!coinActive);
        emeraldbagcoins$coinSlot.emeraldbagcoins$setSlotActive(coinActive);
    }
}
