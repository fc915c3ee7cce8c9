// Stand-in for the Minecraft client with its integrated server: carries out a player's actions and prints what the game would show.
package net.minecraft.client;

import com.calvafen.emeraldbag.client.screen.EmeraldBagScreen;
import com.calvafen.emeraldbag.common.ModItems;
import com.calvafen.emeraldbag.common.menu.EmeraldBagMenu;
import com.mojang.blaze3d.platform.Window;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.loading.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import top.theillusivec4.curios.api.CuriosApi;

public class Minecraft {
    private static final String WITHOUT_COIN_MOD = "--without-coin-mod";
    private static final ResourceLocation COIN = new ResourceLocation("duneons", "coin");
    private static final String USAGE = "actions: equip | give coin|emerald N | drop N DIST | tick N | tooltip | hud | f1"
            + " | open | render | press X Y [BUTTON] | click SLOT [BUTTON] | shift SLOT | close";
    private static Minecraft instance;

    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    /** The client's player; the server has its own. */
    public final Player f_91074_ = new Player(new Level(true));
    public final Player serverPlayer = new Player(new Level(false));
    /**
     * The GUI-scaled size is fixed at 320x240, so container screens sit at 72,37; in the game this
     * size follows the window and the GUI scale.
     */
    private final Window window = new Window(320, 240);
    private EmeraldBagScreen screen;
    private int mouseX;
    private int mouseY;

    /** Starts the game: the coin item's mod unless left out, then, once, the mods on the class path, as Forge loads them. */
    public Minecraft(boolean withCoinMod) throws Exception {
        // Each construction becomes the instance that m_91087_ returns, but mods and language load
        // only the first time, so later games reuse what the first one loaded. The game runs one
        // client per process.
        synchronized (Minecraft.class) {
            if (withCoinMod && !ForgeRegistries.ITEMS.containsKey(COIN)) ForgeRegistries.ITEMS.register(COIN, new Item(COIN));
            if (ModLoader.MOD_IDS.isEmpty()) {
                ModLoader.load(Dist.CLIENT);
                List<String> namespaces = new ArrayList<>(List.of("minecraft", "emeraldbag"));
                namespaces.addAll(ModLoader.MOD_IDS);
                Language.load(namespaces);
            }
            instance = this;
        }
    }

    public static Minecraft m_91087_() { return instance; }

    public static void main(String[] args) throws Exception {
        Minecraft game = new Minecraft(!List.of(args).contains(WITHOUT_COIN_MOD));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) game.act(line).forEach(System.out::println);
        }
    }

    /** Carries out one action and returns what it shows, a line each. */
    public List<String> act(String action) {
        List<String> out = new ArrayList<>();
        String[] words = action.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "equip" -> {
                    ItemStack bag = new ItemStack(ModItems.EMERALD_BAG.get());
                    CuriosApi.getWorn(serverPlayer).add(bag);
                    // Both sides get one stack object, so the client sees the server's writes at
                    // once; in the game each side keeps its own copy.
                    CuriosApi.getWorn(f_91074_).add(bag);
                }
                case "give" -> serverPlayer.inventory.add(new ItemStack(item(words[1]), Integer.parseInt(words[2])));
                case "drop" -> new ItemEntity(serverPlayer.m_9236_(), serverPlayer.x + Double.parseDouble(words[2]),
                        new ItemStack(item("coin"), Integer.parseInt(words[1])));
                // Only player tick events run here, and only for the server player, while the game
                // ticks the whole world.
                case "tick" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        serverPlayer.f_19797_++;
                        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, serverPlayer));
                        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, serverPlayer));
                    }
                }
                case "tooltip" -> tooltip(out);
                case "hud" -> {
                    GuiGraphics guiGraphics = new GuiGraphics(out);
                    // Only Post events are sent; Forge also sends a Pre event before each overlay.
                    for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
                        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(window, guiGraphics, overlay));
                    }
                }
                case "f1" -> f_91066_.f_92062_ = !f_91066_.f_92062_;
                case "open" -> open();
                case "render" -> screen().m_88315_(new GuiGraphics(out), mouseX, mouseY, 0);
                case "press" -> {
                    mouseX = Integer.parseInt(words[1]);
                    mouseY = Integer.parseInt(words[2]);
                    // No Post event follows the screen's handling, unlike Forge.
                    if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen(), mouseX, mouseY))) {
                        screen.m_6375_(mouseX, mouseY, words.length > 3 ? Integer.parseInt(words[3]) : 0);
                    }
                }
                case "click" -> slotClicked(Integer.parseInt(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 0, ClickType.PICKUP);
                case "shift" -> slotClicked(Integer.parseInt(words[1]), 0, ClickType.QUICK_MOVE);
                case "close" -> close();
                default -> out.add(USAGE);
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            out.add(USAGE);
        } catch (IllegalStateException e) {
            out.add(e.getMessage());
        }
        // The server sends its menu's changes after each action, as the game does each tick.
        if (serverPlayer.f_36096_ != null) serverPlayer.f_36096_.m_38946_();
        return out;
    }

    /** A click on a menu slot: the client predicts it on its copy, the server carries it out. */
    public void slotClicked(int slot, int button, ClickType clickType) {
        screen();
        // Both menus are clicked at once, client first; the game sends the click to the server
        // over the network.
        f_91074_.f_36096_.m_150399_(slot, button, clickType, f_91074_);
        serverPlayer.f_36096_.m_150399_(slot, button, clickType, serverPlayer);
    }

    private void tooltip(List<String> out) {
        ItemStack bag = wornBag(f_91074_);
        if (bag.m_41619_()) throw new IllegalStateException("no bag worn");
        List<Component> lines = new ArrayList<>(List.of(Component.m_237110_("item.emeraldbag.emerald_bag")));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(bag, lines));
        for (Component line : lines) {
            out.add("tooltip \"" + line.getString() + "\"" + (line.getStyle() == null ? "" : " " + line.getStyle().name().toLowerCase()));
        }
    }

    /**
     * Opens the worn bag (else a new one, as from the hand): the server's menu over the bag stack, the client's copy
     * from an empty stack, and the screen.
     */
    private void open() {
        ItemStack bag = wornBag(serverPlayer);
        EmeraldBagMenu menu = new EmeraldBagMenu(1, serverPlayer.inventory, bag.m_41619_() ? new ItemStack(ModItems.EMERALD_BAG.get()) : bag);
        EmeraldBagMenu copy = new EmeraldBagMenu(1, f_91074_.inventory, ItemStack.f_41583_);
        menu.remote = copy;
        serverPlayer.f_36096_ = menu;
        f_91074_.f_36096_ = copy;
        screen = new EmeraldBagScreen(copy, f_91074_.inventory, Component.m_237110_("item.emeraldbag.emerald_bag"));
        screen.m_6575_(f_91062_, window.m_85445_(), window.m_85446_());
    }

    private void close() {
        screen();
        serverPlayer.f_36096_.m_6877_(serverPlayer);
        f_91074_.f_36096_.m_6877_(f_91074_);
        serverPlayer.f_36096_ = null;
        f_91074_.f_36096_ = null;
        screen = null;
    }

    private EmeraldBagScreen screen() {
        if (screen == null) throw new IllegalStateException("the bag is not open");
        return screen;
    }

    private static ItemStack wornBag(Player player) {
        return CuriosApi.getWorn(player).stream().filter(stack -> stack.m_150930_(ModItems.EMERALD_BAG.get())).findFirst()
                .orElse(ItemStack.f_41583_);
    }

    private static Item item(String name) {
        Item item = name.equals("emerald") ? Items.f_42616_ : name.equals("coin") ? ForgeRegistries.ITEMS.getValue(COIN) : null;
        if (item == null || item == Items.f_41852_) throw new IllegalStateException("no item " + name);
        return item;
    }
}
