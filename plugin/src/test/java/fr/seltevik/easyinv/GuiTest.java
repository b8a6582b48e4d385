/*
 * Drives the guis package API through a host server: chest menus on Gui, fixed-type menus on
 * SpecialGuiBase, and the ways a menu gets closed. Each test calls start first, since it creates
 * the server that addPlayer, click, quit and disablePlugins use. server.click returns whether the
 * plug-in cancelled the click. Menu writes each callback it receives into calls, so assertions
 * check which callbacks arrived and in what order.
 */
package fr.seltevik.easyinv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.seltevik.easyinv.guis.AnvilGui;
import fr.seltevik.easyinv.guis.BeaconGui;
import fr.seltevik.easyinv.guis.BrewingStandGui;
import fr.seltevik.easyinv.guis.DispenserGui;
import fr.seltevik.easyinv.guis.DropperGui;
import fr.seltevik.easyinv.guis.EnchantmentTableGui;
import fr.seltevik.easyinv.guis.FurnaceGui;
import fr.seltevik.easyinv.guis.Gui;
import fr.seltevik.easyinv.guis.HopperGui;
import fr.seltevik.easyinv.guis.SpecialGuiBase;
import fr.seltevik.easyinv.guis.WorkbenchGui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class GuiTest extends HostTest {

    /** A chest menu as another plug-in writes it, recording what reaches it. */
    static class Menu extends Gui {
        final List<String> calls = new ArrayList<>();
        /**
         * Null lets Gui's own onClick decide; true or false forces the result.
         */
        Boolean cancel;
        /**
         * When set, onClick and onClose throw it after recording the call.
         */
        RuntimeException failure;

        Menu(int lines) {
            super("Menu", lines);
        }

        @Override
        public void update(Player player) {
            calls.add("update");
            // Slot 0 gets a stone with one lore line and the action "buy", which a click there
            // passes to onClick.
            setSlotData("§aBuy", Material.STONE, 0, new String[] {"One stone"}, "buy");
        }

        @Override
        public boolean onClick(Player player, ItemStack stack, String action) {
            calls.add("click " + action);
            if (failure != null) {
                throw failure;
            }
            return cancel == null ? super.onClick(player, stack, action) : cancel;
        }

        @Override
        public void onClose(Player player) {
            calls.add("close");
            if (failure != null) {
                throw failure;
            }
        }
    }

    @Test
    public void chestMenuShowsItsSlotsAndRoutesClicks() throws Exception {
        EasyInventorys plugin = start();
        Player player = server.addPlayer("Alex");
        Menu menu = new Menu(3);
        plugin.openGui(player, menu);
        Inventory top = player.getOpenInventory().getTopInventory();
        assertEquals(27, top.getSize());
        assertEquals("Menu", top.getName());
        assertEquals(Material.STONE, top.getItem(0).getType());
        assertEquals("§aBuy", top.getItem(0).getItemMeta().getDisplayName());
        assertEquals(Arrays.asList("One stone"), top.getItem(0).getItemMeta().getLore());

        // With cancel still null, Gui's default is expected to cancel the click.
        assertTrue(server.click(player, 0, ClickType.LEFT));
        menu.cancel = false;
        // Raw slot 30 is past the 27-slot chest, so the host makes it slot 3 of the player's own
        // inventory; the menu is still expected to get "own", and with cancel false the click
        // stays uncancelled.
        menu.setSlotData(new ItemStack(Material.PAPER, 1), 30, "own");
        assertFalse(server.click(player, 30, ClickType.LEFT));
        assertEquals(Arrays.asList("update", "click buy", "click own"), menu.calls);

        ItemStack arrow = new ItemStack(Material.ARROW, 1);
        // fillRow(8, ...) fills column 8, slots 8, 17 and 26; fillLine(0, ...) fills slots 0 to 8,
        // overwriting the stone, so arrows are expected exactly where slot < 9 or slot % 9 == 8.
        menu.fillRow(8, arrow);
        menu.fillLine(0, arrow, "line");
        for (int slot = 0; slot < 27; slot++) {
            assertEquals("slot " + slot, slot < 9 || slot % 9 == 8 ? arrow : null, top.getItem(slot));
        }
        // Slot 8 is in both fills and keeps the later action "line"; slot 17 was filled with no
        // action and reads as an empty string.
        assertEquals("line", menu.getAction(8));
        assertEquals("", menu.getAction(17));
        menu.clear();
        for (int slot = 0; slot < 27; slot++) {
            assertNull(top.getItem(slot));
        }

        // A throwing onClick must not escape: the click is still cancelled and the exception is
        // printed in red with the menu's name.
        menu.failure = new IllegalStateException("broken menu");
        assertTrue(server.click(player, 0, ClickType.LEFT));
        assertTrue(console().contains("§cError while calling onClick for gui Menu"));
        assertTrue(console().contains("§cjava.lang.IllegalStateException: broken menu"));

        new Menu(0);
        new Menu(6);
        for (int lines : new int[] {-1, 7}) {
            try {
                new Menu(lines);
                // Reached only if the count was accepted; this AssertionError passes the catch
                // below and fails the test.
                throw new AssertionError(lines + " lines were taken");
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void menusOfFixedTypesOpenTheirInventoryAndRouteClicks() throws Exception {
        EasyInventorys plugin = start();
        Player player = server.addPlayer("Alex");
        SpecialGuiBase[] menus = {
            new AnvilGui("Anvil") { public void update(Player p) { fill(this); } },
            new BeaconGui("Beacon") { public void update(Player p) { fill(this); } },
            new BrewingStandGui("Brewing") { public void update(Player p) { fill(this); } },
            new DispenserGui("Dispenser") { public void update(Player p) { fill(this); } },
            new DropperGui("Dropper") { public void update(Player p) { fill(this); } },
            new EnchantmentTableGui("Enchanting") { public void update(Player p) { fill(this); } },
            new FurnaceGui("Furnace") { public void update(Player p) { fill(this); } },
            new HopperGui("Hopper") { public void update(Player p) { fill(this); } },
            new WorkbenchGui("Workbench") { public void update(Player p) { fill(this); } },
        };
        // Expected sizes in the order of menus: anvil 3, beacon 1, brewing stand 5, dispenser 9,
        // dropper 9, enchanting table 2, furnace 3, hopper 5, workbench 10.
        int[] sizes = {3, 1, 5, 9, 9, 2, 3, 5, 10};
        for (int i = 0; i < menus.length; i++) {
            plugin.openGui(player, menus[i]);
            Inventory top = player.getOpenInventory().getTopInventory();
            assertEquals(top.getName(), sizes[i], top.getSize());
            assertSame(menus[i], plugin.getPlayerGui(player));
            // A slot two past the top lies in the player's own inventory (for the anvil, raw slot
            // 5 is its slot 2), and it too must be cancelled.
            assertTrue(server.click(player, sizes[i] - 1, ClickType.RIGHT));
            assertTrue(server.click(player, sizes[i] + 2, ClickType.RIGHT));
            menus[i].clear();
            for (int slot = 0; slot < sizes[i]; slot++) {
                assertNull(top.getItem(slot));
            }
        }
    }

    /**
     * Gives every top slot an item and an action "slot n", so clear has something to empty in each
     * type.
     */
    private static void fill(SpecialGuiBase menu) {
        for (int slot = 0; slot < menu.getInventory().getTopInventory().getSize(); slot++) {
            menu.setSlotData(new ItemStack(Material.STONE, 1), slot, "slot " + slot);
        }
    }

    @Test
    public void closingRunsOnCloseOnceAndForgetsTheMenu() throws Exception {
        EasyInventorys plugin = start();
        Player player = server.addPlayer("Alex");
        Menu first = new Menu(1);
        Menu second = new Menu(1);
        // A plain chest is open first, so openGui must replace an inventory that is not a menu.
        player.openInventory(Bukkit.createInventory(null, 9, "Chest"));
        plugin.openGui(player, first);
        assertSame(first, plugin.getPlayerGui(player));
        assertEquals(Arrays.asList("update"), first.calls);
        plugin.openGui(player, second);
        // Exactly one close, so a menu replaced by openGui is not closed twice.
        assertEquals(1, Collections.frequency(first.calls, "close"));
        assertSame(second, plugin.getPlayerGui(player));

        player.closeInventory();
        assertEquals(Arrays.asList("update", "close"), second.calls);
        assertNull(plugin.getPlayerGui(player));
        assertFalse(server.click(player, 0, ClickType.LEFT));

        Menu broken = new Menu(1);
        plugin.openGui(player, broken);
        // Set after opening, so only onClose throws; the menu must still be forgotten.
        broken.failure = new IllegalStateException("broken close");
        player.closeInventory();
        assertTrue(console().contains("§cError while calling onClose for gui Menu"));
        assertTrue(console().contains("§cjava.lang.IllegalStateException: broken close"));
        assertNull(plugin.getPlayerGui(player));

        Menu closed = new Menu(1);
        plugin.openGui(player, closed);
        plugin.closeGui(player);
        assertEquals(Arrays.asList("update", "close"), closed.calls);
        assertNull(plugin.getPlayerGui(player));
        // closeGui must also close the view itself.
        assertNotSame(closed.getInventory(), player.getOpenInventory());
    }

    @Test
    public void quittingAndDisablingCloseTheMenus() throws Exception {
        EasyInventorys plugin = start();
        Player alex = server.addPlayer("Alex");
        Player sam = server.addPlayer("Sam");
        Menu alexMenu = new Menu(2);
        Menu samMenu = new Menu(2);
        plugin.openGui(alex, alexMenu);
        plugin.openGui(sam, samMenu);

        // Only Alex's menu closes on quit; disablePlugins then closes Sam's while Sam is still
        // online.
        server.quit(alex);
        assertEquals(Arrays.asList("update", "close"), alexMenu.calls);
        assertNull(plugin.getPlayerGui(alex));

        server.disablePlugins();
        assertEquals(Arrays.asList("update", "close"), samMenu.calls);
        assertNull(plugin.getPlayerGui(sam));
    }
}
