/*
 * Sets up a pattern access terminal scene and runs the mod's shift-click on it. open builds a
 * fresh player and a menu over four providers, then points the shared Minecraft instance at that
 * player, a new level, a new game mode and a connection whose channel set shows whether the server
 * has the mod. main brings up the mod's network once, then for three server setups opens the
 * terminal, builds a screen over it and shift-clicks both pattern slots. It then prints where each
 * pattern ended up: in the player, in the real providers, in the terminal's copies and in AE2's
 * packet log.
 */
package example;

import appeng.api.implementations.blockentities.PatternContainerGroup;
import appeng.api.stacks.AEItemKey;
import appeng.client.gui.me.patternaccess.PatternAccessTermScreen;
import appeng.core.definitions.AEBlocks;
import appeng.core.sync.network.NetworkHandler;
import appeng.crafting.pattern.EncodedPatternItem;
import appeng.helpers.patternprovider.PatternContainer;
import appeng.menu.implementations.PatternAccessTermMenu;
import appeng.util.inv.AppEngInternalInventory;

import com.brivitor.AE2CTMod;
import com.brivitor.mixin.PatternAccessTermScreenAccessor;

import java.util.*;
import java.util.function.IntFunction;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.*;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

/** The host's part: starts the mod as Forge would, opens the pattern access terminal and Shift+Clicks patterns. */
public class Example {
    /**
     * Both are EncodedPatternItem: the flag makes decodePattern give an assembler-supported
     * pattern for CRAFTING and a plain one for PROCESSING.
     */
    public static final Item CRAFTING = new EncodedPatternItem(true), PROCESSING = new EncodedPatternItem(false);
    /**
     * Plain items used as group icons; MATRIX gets a registry key below, FURNACE never does.
     */
    public static final Item MATRIX = new Item(), FURNACE = new Item();

    static {
        // Registers MATRIX under namespace example with path assembler_matrix_pattern; the tests
        // expect the path alone to mark it as an assembler.
        ForgeRegistries.ITEMS.put(MATRIX, new ResourceLocation("example", "assembler_matrix_pattern"));
    }

    /** The player, its open terminal menu, and the providers, whose server ids are 1 to 4. */
    public record Terminal(ServerPlayer player, PatternAccessTermMenu menu, List<PatternContainer> providers) {
    }

    /** A crafting pattern in slot 0 and a processing one in slot 1, and the terminal open. */
    public static Terminal open(boolean moddedServer) {
        ServerPlayer player = new ServerPlayer();
        player.inventory.set(0, new ItemStack(CRAFTING, 1));
        player.inventory.set(1, new ItemStack(PROCESSING, 1));
        // The menu numbers trackers in list order, so the Furnace is id 3 and the Smoker, created
        // not visible, is id 4 and left out of the terminal's records.
        List<PatternContainer> providers = List.of(provider(AEBlocks.MOLECULAR_ASSEMBLER.block().m_5456_(), "Molecular Assembler", true),
                provider(MATRIX, "Assembler Matrix", true), provider(FURNACE, "Furnace", true), provider(FURNACE, "Smoker", false));
        // The tests address requests to container id 7 and treat 8 as stale.
        PatternAccessTermMenu menu = new PatternAccessTermMenu(7, player, providers);
        // The game mode reads the player's open menu from this field, so it must be set before any
        // click.
        player.f_36096_ = menu;
        // Minecraft is one shared instance, so each call replaces the previous run's level, player
        // and game mode, and the new game mode starts with an empty click log.
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = new Level();
        mc.f_91074_ = player;
        mc.f_91072_ = new MultiPlayerGameMode();
        // The channel set is how the client tells a modded server: NetworkRegistry.CHANNELS for
        // one with the mod, an empty set otherwise.
        mc.connection = new ClientPacketListener(new Connection(player, moddedServer ? NetworkRegistry.CHANNELS : Set.of()));
        // The AE2 handler is also a singleton, so its packet log is cleared so that it shows only
        // this run's packets.
        NetworkHandler.instance().sent.clear();
        return new Terminal(player, menu, providers);
    }

    /**
     * Each provider gets 9 slots, which fillRows shows as one row; visible false keeps it out of
     * the terminal's records.
     */
    private static PatternContainer provider(Item icon, String name, boolean visible) {
        return new PatternContainer(new PatternContainerGroup(new AEItemKey(icon), new Component(name)), new AppEngInternalInventory(9), visible);
    }

    public static void main(String[] args) {
        // Done once, before any terminal opens, so the mod's network messages are registered for
        // all three runs.
        new AE2CTMod();
        for (String server : List.of("with the mod", "without the mod", "with the mod, every group full")) {
            // Only the middle setup connects without the mod's channels.
            Terminal terminal = open(!server.equals("without the mod"));
            if (server.endsWith("full")) {
                // i / 9 picks the provider and i % 9 the slot, so i from 0 to 35 fills all nine
                // slots of all four providers. This must run before the screen is built, because
                // the screen copies the inventories in its constructor.
                for (int i = 0; i < 36; i++) terminal.providers().get(i / 9).inventory().setItemDirect(i % 9, new ItemStack(PROCESSING, 1));
            }
            PatternAccessTermScreen<PatternAccessTermMenu> screen = new PatternAccessTermScreen<>(terminal.menu());
            // The menu adds the 36 inventory slots in order, so menu slot equals inventory slot;
            // QUICK_MOVE with button 0 is a shift-click.
            for (int slot = 0; slot < 2; slot++) screen.m_6597_(terminal.menu().m_38853_(slot), slot, 0, ClickType.QUICK_MOVE);
            System.out.println("== Server " + server + "\nplayer: " + contents(2, terminal.player().inventory::get));
            for (PatternContainer p : terminal.providers()) System.out.println(p.group().name().getString() + ": " + contents(9, p.inventory()::getStackInSlot));
            ((PatternAccessTermScreenAccessor) screen).ae2ct$getById().forEach((id, r) -> System.out.println(
                    "terminal's copy of #" + id + " " + r.getGroup().name().getString() + ": " + contents(9, r.getInventory()::getStackInSlot)));
            System.out.println("AE2 packets: " + NetworkHandler.instance().sent);
        }
    }

    /**
     * Lists non-empty slots as index=item through the given accessor, so player and provider
     * inventories share one formatter; a processing pattern left in player slot 1 prints as
     * [1=processing pattern].
     */
    private static List<String> contents(int size, IntFunction<ItemStack> slots) {
        return IntStream.range(0, size).filter(i -> !slots.apply(i).m_41619_()).mapToObj(i -> i + "=" + slots.apply(i).item()).toList();
    }
}
