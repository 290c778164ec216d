package net.nornelia.anti_cheat.punishments;

import java.net.InetSocketAddress;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Ban {

    /**
     * Bans a player
     * @param player Player to be banned
     * @param reason Reason of ban
     */
    public void ban(Player player, String reason){
        // Runs as the console sender, so the ban never depends on any online player's permissions.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "ban " + player.getName() + " " + reason);
    }
    /**
     * Bans a player
     * @param player Player to be banned
     * @param reason Reason of ban
     */
    public void ban(String player, String reason){
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "ban " + player + " " + reason);
    }
    /**
     * Bans a player through IP
     * @param ip InetSocketAddress of the player to be banned
     * @param reason Reason of ban
     */
    public void banIP(InetSocketAddress ip, String reason){
        // Uses the host address without its port, so the ban covers every player joining from that
        // address.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "ban-ip " + ip.getAddress().getHostAddress() + " " + reason);
    }
}
