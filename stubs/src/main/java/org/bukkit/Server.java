// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    BukkitScheduler getScheduler();

    PluginCommand getPluginCommand(String name);
}
