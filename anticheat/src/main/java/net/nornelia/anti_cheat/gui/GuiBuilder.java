/*
 * Builds a GUI inventory. Each constructor creates one Bukkit inventory with no holder straight
 * away. The add and set methods fill it and return the builder for chaining, and build returns
 * that same inventory.
 */
package net.nornelia.anti_cheat.gui;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class GuiBuilder {
    private final Inventory inv;
    private int slots = 27;
    private String name = "Inventory";

    public GuiBuilder(int slots) {
        this.slots = slots;

        inv = Bukkit.createInventory(null, slots, name);
    }

    /**
     * The size stays at the default of 27 slots.
     */
    public GuiBuilder(String name) {
        this.name = name;

        inv = Bukkit.createInventory(null, slots, name);
    }

    public GuiBuilder(String name, int slots) {
        this.slots = slots;
        this.name = name;

        inv = Bukkit.createInventory(null, slots, name);
    }

    public GuiBuilder addItems(ItemStack... items) {
        inv.addItem(items);

        return this;
    }

    public Inventory build() {
        return inv;
    }

    public GuiBuilder setItem(int slot, ItemStack item) {
        inv.setItem(slot, item);

        return this;
    }


}
