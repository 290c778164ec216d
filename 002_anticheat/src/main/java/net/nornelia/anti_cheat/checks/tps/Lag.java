package net.nornelia.anti_cheat.checks.tps;

import net.minecraft.server.v1_8_R2.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R2.CraftServer;
import org.bukkit.craftbukkit.v1_8_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Lag implements Listener {
 	
 	// Server utils
	public static String getVersion() {
	 	return ((CraftServer) Bukkit.getServer()).getBukkitVersion();
	}
		
	public Lag() {}
	
	// Get player's ping
	public Double getPing(Player player) {
		CraftPlayer cp = (CraftPlayer)player;
		EntityPlayer ep = cp.getHandle();
	    return (double) ep.ping;
	}

}
