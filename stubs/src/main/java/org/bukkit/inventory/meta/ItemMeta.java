// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public interface ItemMeta {
    void setDisplayName(String name);

    void setLore(List<String> lore);

    boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);

    void addItemFlags(ItemFlag... itemFlags);

    Spigot spigot();

    class Spigot {
        /**
         * Does nothing here; Spigot's version marks items unbreakable.
         */
        public void setUnbreakable(boolean unbreakable) {
        }
    }
}
