package net.nornelia.anti_cheat.punishments;

import java.net.InetSocketAddress;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Kick {

    /**
     * Kicks a player.
     * @param player Player to be kicked.
     * @param reason Reason of kick
     */
    public void kick(Player player, String reason){
        // Runs the server's kick command as the console; the reason is appended as the rest of the
        // command line.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "kick " + player.getName() + " " + reason);
    }
    /**
     * Kicks a player.
     * @param player Player to be kicked.
     * @param reason Reason of kick
     */
    public void kick(String player, String reason){
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "kick " + player + " " + reason);
    }
    /**
     * Kicks a player through IP.
     * @param ip The IP of the player that wants to be kicked
     * @param reason Reason of the kick
     */
    public void kickIP(InetSocketAddress ip, String reason){
        for(Player players : Bukkit.getOnlinePlayers()){
            // Only host addresses are compared, ports ignored, so every player sharing the address
            // is kicked.
            if(players.getAddress().getAddress().equals(ip.getAddress())){
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "kick " + players.getName() + " " + reason);
            }
        }
    }
}
