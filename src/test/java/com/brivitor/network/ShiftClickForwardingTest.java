/*
 * Drives the mod's shift-click handling end to end. Each test opens a fresh terminal through
 * Example.open, then either clicks through a terminal screen or sends QuickMovePatternPacket
 * directly on AE2CTNetwork.CHANNEL. It then checks the player inventory, the real provider
 * inventories, the terminal's copies, AE2's packet log and the game mode's click log. Provider
 * list indexes 0 to 3 are server ids 1 to 4: Molecular Assembler, Assembler Matrix, Furnace, and
 * the hidden Smoker.
 */
package com.brivitor.network;

import static example.Example.*;
import static org.junit.jupiter.api.Assertions.*;

import appeng.client.gui.AEBaseScreen;
import appeng.client.gui.me.patternaccess.PatternAccessTermScreen;
import appeng.core.sync.network.NetworkHandler;
import appeng.core.sync.packets.InventoryActionPacket;
import appeng.helpers.InventoryAction;
import appeng.menu.implementations.PatternAccessTermMenu;

import com.brivitor.*;
import com.brivitor.mixin.PatternAccessTermScreenAccessor;
import com.glodblock.github.extendedae.client.gui.GuiExPatternTerminal;

import io.netty.buffer.Unpooled;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.*;

import org.junit.jupiter.api.*;

class ShiftClickForwardingTest {

    /**
     * Runs once so the mod's channel has its messages registered before any test sends or clicks.
     */
    @BeforeAll
    static void startMod() {
        new AE2CTMod();
    }

    private static void shiftClick(AbstractContainerScreen<PatternAccessTermMenu> screen, int slot) {
        // Shift-click on menu slot N, which is player inventory slot N.
        screen.m_6597_(screen.m_6262_().m_38853_(slot), slot, 0, ClickType.QUICK_MOVE);
    }

    /**
     * Asks the server to move player slot slot into a provider, with providerId as the only
     * allowed target.
     */
    private static void send(int containerId, int slot, long providerId) {
        AE2CTNetwork.CHANNEL.sendToServer(new QuickMovePatternPacket(containerId, slot, List.of(providerId)));
    }

    /**
     * The null checks below rely on an empty slot giving a null item.
     */
    private static Item first(Terminal terminal, int provider) {
        return terminal.providers().get(provider).inventory().getStackInSlot(0).item();
    }

    private static Item held(Terminal terminal, int slot) {
        return terminal.player().inventory.get(slot).item();
    }

    @Test
    void modStartRegistersThePacketThatTheServerHandles() {
        Terminal terminal = open(true);
        send(7, 1, 3);
        // Id 3 is the Furnace, list index 2.
        assertEquals(PROCESSING, first(terminal, 2));
    }

    @Test
    void moddedServerMovesEachPatternIntoTheFirstShownGroupOfItsKind() {
        Terminal terminal = open(true);
        var screen = new PatternAccessTermScreen<>(terminal.menu());
        shiftClick(screen, 0);
        shiftClick(screen, 1);
        // Groups show sorted by name (Assembler Matrix, Furnace, Molecular Assembler), with the
        // Smoker hidden, so crafting goes to the Matrix and processing to the Furnace.
        assertEquals(CRAFTING, first(terminal, 1));
        assertEquals(PROCESSING, first(terminal, 2));
        assertNull(held(terminal, 0));
        assertNull(held(terminal, 1));
    }

    @Test
    void unmoddedServerGetsAe2InventoryActionAndTheTerminalMirrorsIt() {
        Terminal terminal = open(false);
        var screen = new PatternAccessTermScreen<>(terminal.menu());
        shiftClick(screen, 0);
        // Without the mod's channel the click becomes AE2's own packet: set the carried pattern
        // into slot 0 of id 2, the Assembler Matrix.
        assertEquals(List.of(new InventoryActionPacket(InventoryAction.PICKUP_OR_SET_DOWN, 0, 2)), NetworkHandler.instance().sent);
        // The screen's copy shows the move and the player's slot and cursor are empty, but the
        // real provider stays empty because AE2's handler here only logs.
        assertEquals(CRAFTING, ((PatternAccessTermScreenAccessor) screen).ae2ct$getById().get(2L).getInventory().getStackInSlot(0).item());
        assertNull(held(terminal, 0));
        assertNull(terminal.menu().carried.item());
        assertNull(first(terminal, 1));
    }

    @Test
    void noRoomConsumesTheClickAndMovesNothing() {
        Terminal terminal = open(true);
        // Fills both assembler providers, ids 1 and 2, before the screen copies them.
        for (int i = 0; i < 18; i++) terminal.providers().get(i / 9).inventory().setItemDirect(i % 9, new ItemStack(PROCESSING, 1));
        shiftClick(new PatternAccessTermScreen<>(terminal.menu()), 0);
        // The crafting pattern is not sent to the Furnace instead, and the click never reaches the
        // game mode.
        assertEquals(CRAFTING, held(terminal, 0));
        assertNull(first(terminal, 2));
        assertTrue(Minecraft.m_91087_().f_91072_.clicks.isEmpty());
    }

    @Test
    void extendedTerminalForwardsThroughItsOwnRecordsAndRows() {
        Terminal terminal = open(true);
        // ExtendedAE's terminal keeps its own byId and rows; the pattern must still reach the
        // Furnace through them.
        shiftClick(new GuiExPatternTerminal<>(terminal.menu()), 1);
        assertEquals(PROCESSING, first(terminal, 2));
    }

    @Test
    void serverLeavesThePatternForHiddenWrongKindUnknownStackedOutOfRangeOrStaleRequests() {
        Terminal terminal = open(true);
        terminal.player().inventory.set(2, new ItemStack(PROCESSING, 2));
        // Id 4 is the Smoker, which the menu hides.
        send(7, 1, 4);
        // A crafting pattern into the Furnace is the wrong kind.
        send(7, 0, 3);
        // No provider has id 99.
        send(7, 1, 99);
        // Slot 2 holds a stack of two patterns.
        send(7, 2, 3);
        // The menu's slots run from 0 to 35.
        send(7, 36, 3);
        send(7, -1, 3);
        // Container id 8 is not the open menu's 7.
        send(8, 1, 3);
        for (int i = 0; i < 4; i++) assertNull(first(terminal, i));
        assertEquals(List.of(CRAFTING, PROCESSING, PROCESSING), List.of(held(terminal, 0), held(terminal, 1), held(terminal, 2)));
    }

    @Test
    void searchKeepsProcessingPatternsOutOfHiddenGroupsWhileCraftingOnesFallBack() {
        Terminal terminal = open(true);
        var screen = new PatternAccessTermScreen<>(terminal.menu());
        // With only assembler groups shown, the processing pattern has nowhere to go and stays in
        // slot 1.
        screen.search("assembler");
        shiftClick(screen, 1);
        assertEquals(PROCESSING, held(terminal, 1));
        // With only the Furnace shown, the crafting pattern still lands in the hidden Assembler
        // Matrix.
        screen.search("furnace");
        shiftClick(screen, 0);
        assertEquals(CRAFTING, first(terminal, 1));
    }

    @Test
    void otherClicksGoOnToTheNormalHandler() {
        Terminal terminal = open(true);
        var screen = new PatternAccessTermScreen<>(terminal.menu());
        // A plain item, not a pattern.
        terminal.player().inventory.set(2, new ItemStack(new Item(), 1));
        shiftClick(screen, 2);
        // A screen that is not a pattern terminal.
        shiftClick(new AEBaseScreen<>(terminal.menu()) {}, 0);
        // A PICKUP click, which the game mode turns into lifting the pattern onto the cursor.
        screen.m_6597_(terminal.menu().m_38853_(1), 1, 0, ClickType.PICKUP);
        // All three clicks reach the game mode unchanged.
        assertEquals(3, Minecraft.m_91087_().f_91072_.clicks.size());
        assertEquals(PROCESSING, terminal.menu().carried.item());
        assertNull(first(terminal, 1));
    }

    @Test
    void decodeReadsAtMost4096Ids() {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        // Writes container id 7, slot 1, a count of 5000 and then 5000 ids, in the order decode
        // reads them.
        buf.m_130130_(7);
        buf.m_130130_(1);
        buf.m_130130_(5000);
        for (int i = 0; i < 5000; i++) buf.m_130103_(i);
        // Decode keeps at most 4096 ids even when more are announced.
        assertEquals(4096, QuickMovePatternPacket.decode(buf).allowedPatternContainers().size());
    }

    @Test
    void assemblerIsKnownByAddonPathInAnyNamespaceAndNeverWithoutRegistryKey() {
        // MATRIX is registered as example:assembler_matrix_pattern, so only the path matches; a
        // new Item has no registry key.
        assertTrue(AssemblerGroups.isAssembler(MATRIX));
        assertFalse(AssemblerGroups.isAssembler(new Item()));
    }
}
