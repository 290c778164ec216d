// Stand-in for CraftBukkit 1.8.8 (v1_8_R3).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;
import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class CraftPlayer implements Player {
    private final String name;
    private final InetSocketAddress address;
    private final EntityPlayer handle = new EntityPlayer();
    public Location location = new Location(0.5, 64, 0.5, 0, 0);
    public boolean op;
    public boolean onGround = true;
    public boolean teleported;
    public float fallDistance;
    public Inventory open;

    public CraftPlayer(String name, InetSocketAddress address, int ping) {
        this.name = name;
        this.address = address;
        handle.ping = ping;
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    @Override
    public boolean hasPermission(String permission) {
        // Any permission is granted exactly when the player is op, unlike Bukkit, which checks
        // permission defaults and attachments.
        return op;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public boolean isOnGround() {
        return onGround;
    }

    @Override
    public float getFallDistance() {
        return fallDistance;
    }

    @Override
    public boolean teleport(Location to) {
        // Fires no PlayerTeleportEvent and always succeeds, unlike CraftBukkit.
        location = to;
        teleported = true;
        return true;
    }

    @Override
    public void kickPlayer(String message) {
        ((CraftServer) Bukkit.getServer()).kick(this, message);
    }

    @Override
    public InetSocketAddress getAddress() {
        return address;
    }

    @Override
    public boolean isSprinting() {
        // Never sprinting here.
        return false;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        open = inventory;
        System.out.println("[" + name + "] opens " + inventory.getName());
        for(int i = 0; i < inventory.getSize(); i++) {
            if(inventory.getItem(i) != null) {
                System.out.println("[" + name + "]   " + i + ": " + inventory.getItem(i));
            }
        }
        // Returns null, unlike CraftBukkit, which returns the opened view.
        return null;
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(BaseComponent component) {
                System.out.println("[" + name + "] " + ChatColor.stripColor(component.toPlainText()
                    + " (" + BaseComponent.toPlainText(component.getHoverEvent().getValue()) + ")"));
            }
        };
    }
}
