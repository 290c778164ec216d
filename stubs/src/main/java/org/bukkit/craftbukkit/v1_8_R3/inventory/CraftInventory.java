// Stand-in for CraftBukkit 1.8.8 (v1_8_R3).
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.HashMap;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements Inventory {
    private final String name;
    private final ItemStack[] items;

    public CraftInventory(String name, int size) {
        this.name = name;
        items = new ItemStack[size];
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for(int i = 0; i < add.length; i++) {
            if(firstEmpty() == -1) {
                left.put(i, add[i]);
            } else {
                // Each item takes a whole empty slot, with no stacking onto similar items as
                // CraftBukkit's addItem does.
                items[firstEmpty()] = add[i];
            }
        }
        return left;
    }

    @Override
    public int firstEmpty() {
        for(int i = 0; i < items.length; i++) {
            if(items[i] == null) {
                return i;
            }
        }
        return -1;
    }
}
