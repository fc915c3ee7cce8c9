package com.calvafen.emeraldbagcoins.mixin;

import com.calvafen.emeraldbag.client.screen.EmeraldBagScreen;
import com.calvafen.emeraldbag.common.menu.EmeraldBagMenu;
import com.calvafen.emeraldbagcoins.CoinData;
import com.calvafen.emeraldbagcoins.EmeraldBagCoinsMod;
import com.calvafen.emeraldbagcoins.api.IEmeraldBagMenuExt;
import com.calvafen.emeraldbagcoins.api.IEmeraldBagScreenExt;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Coin Pocket tab rendering on {@code EmeraldBagScreen}.
 *
 * <p>Redirects {@code renderBg} to use the alternate texture when the
 * Coin tab is active, and on that tab replaces the labels with a coin icon
 * and the Coin count. Renders a two-button tab bar above the GUI body (always
 * visible regardless of active tab) with ItemStack icons drawn inside each
 * button. Tab switching is driven externally via
 * {@link com.calvafen.emeraldbagcoins.event.TabClickHandler}.
 */
@Mixin(value = EmeraldBagScreen.class, remap = false)
public abstract class EmeraldBagScreenMixin extends AbstractContainerScreen<EmeraldBagMenu>
        implements IEmeraldBagScreenExt {


    /**
     * Only present so the class compiles against AbstractContainerScreen. Mixin classes are not
     * instantiated.
     */
    protected EmeraldBagScreenMixin() { super(null, null, null); }

    // ── shadowed fields ────────────────────────────────────────────────────

    /** The base GUI texture for the emerald tab. */
    @Shadow @Final private static ResourceLocation TEXTURE;

    // ── textures ───────────────────────────────────────────────────────────

    @Unique private static final ResourceLocation COIN_TEXTURE =
            new ResourceLocation(EmeraldBagCoinsMod.MOD_ID, "textures/gui/coin_bag.png");

    @Unique private static final ResourceLocation TABS_TEXTURE =
            new ResourceLocation(EmeraldBagCoinsMod.MOD_ID, "textures/gui/tabs.png");

    // ── state ──────────────────────────────────────────────────────────────

    /** Currently active tab: 0 = emeralds, 1 = coins. */
    @Unique private int emeraldbagcoins$activeTab = 0;

    // ── texture redirect ───────────────────────────────────────────────────

    /**
     * Replaces the texture reference in {@code renderBg} with one that picks
     * the bag GUI background per the active tab: the emerald texture (tab 0)
     * or the coin texture (tab 1).
     */
    @Redirect(
        method = "m_7286_",
        at = @At(value = "FIELD", target = "Lcom/calvafen/emeraldbag/client/screen/EmeraldBagScreen;TEXTURE:Lnet/minecraft/resources/ResourceLocation;")
    )
    private ResourceLocation emeraldbagcoins$redirectTexture() {
        // Any tab value other than TAB_COIN keeps the base texture.
        return (this.emeraldbagcoins$activeTab == IEmeraldBagScreenExt.TAB_COIN)
                ? COIN_TEXTURE : TEXTURE;
    }

    // ── label rendering ────────────────────────────────────────────────────

    /**
     * On the Coin tab, draws a coin icon at (75,56) with the total Coin count
     * to its right, and cancels the default label rendering.
     */
    @Inject(method = "m_280003_", at = @At("HEAD"), cancellable = true)
    private void emeraldbagcoins$onRenderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY, CallbackInfo ci) {
        // On the emerald tab the base labels render unchanged.
        if (this.emeraldbagcoins$activeTab != IEmeraldBagScreenExt.TAB_COIN) return;

        Item coinItem = CoinData.coinItem();
        // The client menu's total is only as current as the last DataSlot and slot sync from the
        // server.
        int totalCoins = ((IEmeraldBagMenuExt) this.f_97732_).emeraldbagcoins$getTotalCoins();

        // Rendering the empty stack draws nothing, so the count is still shown when the Coin item
        // is not registered.
        guiGraphics.m_280480_(coinItem == null ? ItemStack.f_41583_ : new ItemStack(coinItem), 75, 56);
        // Placed 20 pixels right of the icon and 4 pixels lower, so the text sits beside the
        // icon's middle.
        guiGraphics.m_280056_(this.f_96547_, Integer.toString(totalCoins), 95, 60, 0x55FFFF, true);

        // Cancel vanilla label rendering so we never overdraw title/inv text.
        ci.cancel();
    }

    // ── tab bar rendering ──────────────────────────────────────────────────

    /**
     * Renders the two-button tab bar above the GUI body at the end of every
     * {@code render()} call. The tab bar is always drawn regardless of which
     * tab is active — the inactive tab's slot is already hidden through
     * {@code TabSlot}'s {@code m_6659_}, so no separate state switch is
     * needed here.
     */
    @Inject(method = "m_88315_", at = @At("TAIL"))
    private void emeraldbagcoins$onRenderTail(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        // Drawn after the base render, so the tabs appear on top of whatever it drew.
        emeraldbagcoins$renderTabs(guiGraphics);
    }

    /**
     * Draws both tab buttons directly above the GUI's left edge. Tab 0
     * (emeralds, active default) shows an emerald icon; tab 1 (coins)
     * shows the Coin item icon, or none if it is not registered.
     */
    @Unique
    private void emeraldbagcoins$renderTabs(GuiGraphics guiGraphics) {
        // Must match the offsets in TabClickHandler, or clicks no longer line up with the drawn
        // tabs.
        int baseX = this.f_97735_ + 6;
        int baseY = this.f_97736_ - IEmeraldBagScreenExt.TAB_SIZE - IEmeraldBagScreenExt.TAB_SPACING;

        emeraldbagcoins$renderTabButton(guiGraphics, baseX, baseY, IEmeraldBagScreenExt.TAB_EMERALD,
                new ItemStack(Items.f_42616_));
        Item coinItem = CoinData.coinItem();
        emeraldbagcoins$renderTabButton(guiGraphics, baseX + IEmeraldBagScreenExt.TAB_SIZE + IEmeraldBagScreenExt.TAB_SPACING, baseY, IEmeraldBagScreenExt.TAB_COIN,
                coinItem == null ? ItemStack.f_41583_ : new ItemStack(coinItem));
    }

    /**
     * Draws a single tab button with the given item icon inside.
     * The UV source cell depends on tab index and active state.
     */
    @Unique
    private void emeraldbagcoins$renderTabButton(GuiGraphics guiGraphics, int x, int y, int tabIndex, ItemStack icon) {
        boolean active = (this.emeraldbagcoins$activeTab == tabIndex);
        // Cells are 0 emerald idle, 1 emerald active, 2 coin idle and 3 coin active. For example,
        // the active coin tab uses u = 60.
        int cell = (tabIndex == IEmeraldBagScreenExt.TAB_COIN ? 2 : 0) + (active ? 1 : 0);
        int u = cell * IEmeraldBagScreenExt.TAB_SIZE; // four 20×20 cells side by side in an 80×20 image
        // The 80 and 20 must match the tab image's size, or each cell samples the wrong region.
        guiGraphics.m_280163_(TABS_TEXTURE, x, y, u, 0, IEmeraldBagScreenExt.TAB_SIZE, IEmeraldBagScreenExt.TAB_SIZE, 80, 20);

        // Item icon centered on the button (16×16 in a 20×20 button → 2px margin).
        if (!icon.m_41619_()) {
            guiGraphics.m_280480_(icon, x + 2, y + 2);
        }
    }

    // ── IEmeraldBagScreenExt implementation ────────────────────────────────

    @Override
    public int emeraldbagcoins$getActiveTab() {
        return this.emeraldbagcoins$activeTab;
    }

    @Override
    public void emeraldbagcoins$setActiveTab(int tab) {
        // A click on the tab already active changes nothing and skips the menu call.
        if (tab == this.emeraldbagcoins$activeTab) return;
        // Screen and menu change together. Without the menu call, the screen would show one tab
        // while the other tab's slot takes the clicks.
        this.emeraldbagcoins$activeTab = tab;

        // Apply the same tab change to the menu so the correct slot becomes interactable.
        ((IEmeraldBagMenuExt) this.f_97732_).emeraldbagcoins$setActiveTab(tab);
    }

    @Override
    public int emeraldbagcoins$getGuiLeft() {
        return this.f_97735_;
    }

    @Override
    public int emeraldbagcoins$getGuiTop() {
        return this.f_97736_;
    }
}
