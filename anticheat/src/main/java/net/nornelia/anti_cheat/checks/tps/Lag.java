/*
 * Reads the Bukkit version string and a player's ping through the v1_8_R3 CraftBukkit and server
 * classes. Both methods only work when the running server provides those implementation classes.
 */
package net.nornelia.anti_cheat.checks.tps;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Lag implements Listener{
    public static String getVersion() {
        return ((CraftServer) Bukkit.getServer()).getBukkitVersion();
    }
    public Double getPing(Player player) {
        CraftPlayer cp = (CraftPlayer) player;
        EntityPlayer ep = cp.getHandle();
        return (double) ep.ping;
    }
}
