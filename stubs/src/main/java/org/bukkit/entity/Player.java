// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface Player extends Entity, CommandSender {
    boolean isOp();

    void kickPlayer(String message);

    InetSocketAddress getAddress();

    boolean isSprinting();

    InventoryView openInventory(Inventory inventory);

    Spigot spigot();

    class Spigot {
        /**
         * Silently does nothing, where Spigot's base class throws UnsupportedOperationException.
         */
        public void sendMessage(BaseComponent component) {
        }
    }
}
