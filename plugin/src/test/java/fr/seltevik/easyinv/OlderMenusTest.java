/*
 * Covers the older abstractClasses API. It has a Gui that takes its player in the constructor and
 * has a void onClick, and a MultiPagesGui whose GuiPage pages turn through the page_previous and
 * page_next actions. Every callback lands in the shared static calls list, which outlives a test,
 * so each test clears it first. The tests expect clicks to be cancelled, pages to stay within the
 * stated count and out-of-range line or page numbers to be refused.
 */
package fr.seltevik.easyinv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.seltevik.easyinv.abstractClasses.Gui;
import fr.seltevik.easyinv.abstractClasses.GuiPage;
import fr.seltevik.easyinv.abstractClasses.MultiPagesGui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class OlderMenusTest extends HostTest {

    /** What reached the menus; static, since update runs before a menu's own fields are set. */
    static final List<String> calls = new ArrayList<>();
    static final ItemStack ARROW = new ItemStack(Material.ARROW, 1);

    static class OldMenu extends Gui {
        OldMenu(Player player, int lines) {
            super(player, "Old", lines);
        }

        @Override
        public void update(Player player) {
            setSlotData("§aBuy", Material.STONE, 4, new String[] {"One stone"}, "buy");
            // The older helpers count from 1: fillRow(2) fills the second column, slots 1, 10 and
            // 19, and fillLine(3) fills the third line, slots 18 to 26.
            fillRow(2, ARROW);
            fillLine(3, ARROW, "bottom");
        }

        @Override
        public void onClick(Player player, ItemStack clickedItem, String action) {
            calls.add("click " + action);
        }

        @Override
        public void onClose(Player player) {
            calls.add("close");
        }
    }

    static class Pages extends MultiPagesGui {
        Pages(Player player, int lines) {
            super(player, "Pages", lines, 2);
        }

        @Override
        public void update(Player player) {
            // Pages 1 and 2 match the count of 2 given to the superclass.
            setPage(1, new Page(this, 1));
            setPage(2, new Page(this, 2));
        }

        @Override
        public void onClose(Player player) {
            calls.add("close");
        }
    }

    static class Page extends GuiPage {
        final int number;

        Page(MultiPagesGui parent, int number) {
            super(parent);
            this.number = number;
        }

        @Override
        public void onPageLoad() {
            // Cleared first so nothing from the page shown before remains.
            clear();
            setSlotData("Previous", Material.ARROW, 0, new String[0], "page_previous");
            setSlotData("Page " + number, Material.PAPER, 4, new String[0], "page " + number);
            setSlotData("Next", Material.ARROW, 8, new String[0], "page_next");
        }

        @Override
        public void onClick(Player player, ItemStack clickedItem, String action) {
            calls.add(number + " " + action);
        }
    }

    @Test
    public void olderGuiOpensOnConstructionAndCancelsClicks() throws Exception {
        calls.clear();
        EasyInventorys plugin = start();
        Player player = server.addPlayer("Alex");
        OldMenu menu = new OldMenu(player, 3);
        plugin.openGui(player, menu);
        Inventory top = player.getOpenInventory().getTopInventory();
        assertEquals("Old", top.getName());
        assertEquals("§aBuy", top.getItem(4).getItemMeta().getDisplayName());
        for (int slot = 0; slot < 27; slot++) {
            // Slot 4 holds the stone and is read as empty here; arrows are expected at 1, 10 and
            // 18 onward.
            assertEquals("slot " + slot, slot == 1 || slot == 10 || slot >= 18 ? ARROW : null, slot == 4 ? null : top.getItem(slot));
        }
        // The void onClick cannot choose, yet both clicks are expected to be cancelled.
        assertTrue(server.click(player, 4, ClickType.LEFT));
        assertTrue(server.click(player, 20, ClickType.LEFT));
        player.closeInventory();
        assertEquals(Arrays.asList("click buy", "click bottom", "close"), calls);
        assertNull(plugin.getPlayerGui(player));
    }

    @Test
    public void multiPagesGuiTurnsPagesWithinItsCount() throws Exception {
        calls.clear();
        EasyInventorys plugin = start();
        Player player = server.addPlayer("Alex");
        // One line gives nine slots: previous at 0, the page item at 4 and next at 8.
        Pages menu = new Pages(player, 1);
        plugin.openGui(player, menu);
        Inventory top = player.getOpenInventory().getTopInventory();
        assertEquals("Page 1", top.getItem(4).getItemMeta().getDisplayName());

        // Previous on page 1 and next on page 2 are expected to leave the page as it is and reach
        // no onClick. Next on page 1 turns to page 2 and is recorded as "1 page_next".
        assertTrue(server.click(player, 0, ClickType.LEFT));
        assertEquals("Page 1", top.getItem(4).getItemMeta().getDisplayName());
        assertTrue(server.click(player, 8, ClickType.LEFT));
        assertEquals("Page 2", top.getItem(4).getItemMeta().getDisplayName());
        assertTrue(server.click(player, 8, ClickType.LEFT));
        assertEquals("Page 2", top.getItem(4).getItemMeta().getDisplayName());
        assertTrue(server.click(player, 4, ClickType.LEFT));
        // A click on a page item keeps the MultiPagesGui itself as the player's menu.
        assertSame(menu, plugin.getPlayerGui(player));
        plugin.closeGui(player);
        assertEquals(Arrays.asList("1 page_next", "2 page 2", "close"), calls);
    }

    @Test
    public void olderMenusRefuseLinesAndPagesOutOfRange() throws Exception {
        start();
        Player player = server.addPlayer("Alex");
        Pages menu = new Pages(player, 1);
        // Lines -1 and 7 and page numbers 0 and 3 (of 2) must each throw IllegalArgumentException;
        // setPage must reject the number before it looks at the null page.
        List<Runnable> refused = Arrays.asList(
            () -> new OldMenu(player, -1), () -> new OldMenu(player, 7),
            () -> new Pages(player, -1), () -> new Pages(player, 7),
            () -> menu.getPage(0), () -> menu.getPage(3),
            () -> menu.setPage(0, null), () -> menu.setPage(3, null));
        for (int i = 0; i < refused.size(); i++) {
            try {
                refused.get(i).run();
                throw new AssertionError("case " + i + " was taken");
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
