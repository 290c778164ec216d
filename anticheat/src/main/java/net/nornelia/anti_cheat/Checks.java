/*
 * Hooks each listener in an array into Bukkit's event system under one plugin.
 */
package net.nornelia.anti_cheat;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public class Checks {
		
	/**
	 * A null array throws NullPointerException; an empty array registers nothing.
	 */
	public static void register(Listener[] listeners, Plugin plugin) {
		 for (Listener listener : listeners) {
		  	Bukkit.getPluginManager().registerEvents(listener, plugin);
		 }
	}
	
}
