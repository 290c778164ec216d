/*
 * Tracks which players have developer mode switched on, in one static list shared by every caller.
 */
package net.nornelia.anti_cheat.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class UtilModes {
    private static List<Player> toggled = new ArrayList<>();

    public static boolean getDevMode(Player player){
        return toggled.contains(player);
    }
    /**
     * Each call flips the player's state, so calling it twice restores the original state.
     */
    public static void toggleDevMode(Player player){
        if(!getDevMode(player)){
            toggled.add(player);
        }else{
            toggled.remove(player);
        }
    }
}
