// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final Inventory clicked;
    private final ItemStack current;

    public InventoryClickEvent(Inventory clicked, int slot) {
        this.clicked = clicked;
        this.current = clicked.getItem(slot);
    }

    public InventoryAction getAction() {
        return current == null ? InventoryAction.NOTHING : InventoryAction.PICKUP_ALL;
    }

    public ItemStack getCurrentItem() {
        return current;
    }

    /**
     * Always DEFAULT, even when cancelled, whereas in Bukkit cancelling sets the result to DENY.
     */
    public Result getResult() {
        return Result.DEFAULT;
    }

    public Inventory getClickedInventory() {
        return clicked;
    }
}
