// Stand-in for CraftBukkit 1.8.8 (v1_8_R3).
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.SkullMeta;

public class CraftMetaSkull implements SkullMeta {
    private String owner;
    private String displayName;
    private List<String> lore;

    @Override
    public String getOwner() {
        return owner;
    }

    @Override
    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    /**
     * Enchantments and item flags are dropped here, though Bukkit stores them; addEnchant still
     * reports success.
     */
    @Override
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        return true;
    }

    @Override
    public void addItemFlags(ItemFlag... itemFlags) {
    }

    @Override
    public Spigot spigot() {
        return new Spigot();
    }

    @Override
    public String toString() {
        return ChatColor.stripColor(displayName + " " + lore);
    }
}
