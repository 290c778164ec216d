// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private ItemMeta meta;

    /**
     * Ignores amount and damage, which Bukkit's ItemStack keeps.
     */
    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta;
        return true;
    }

    @Override
    public String toString() {
        return type + (meta == null ? "" : " " + meta);
    }
}
