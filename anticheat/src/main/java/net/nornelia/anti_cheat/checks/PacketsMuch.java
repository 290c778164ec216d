/*
 * Records MORE_PACKETS violations in two ways. The first is when the server kicks a player with a
 * reason containing "too many packets". The second is when a non-sprinting player's move arrives
 * too soon after the previous one; that move is undone by teleporting the player back. The last
 * move time of each player is kept by name in the shared static timer map, in System.nanoTime
 * units. Entries are written on moves and are not removed by this class.
 */
package net.nornelia.anti_cheat.checks;

import java.util.HashMap;

import net.nornelia.anti_cheat.manager.AlertsManager;
import net.nornelia.anti_cheat.manager.CheckType;
import net.nornelia.anti_cheat.utils.UtilTime;
import net.nornelia.anti_cheat.utils.Violations;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class PacketsMuch implements Listener{
    
    /**
     * Keyed by player name, not UUID; values are nanoTime stamps, which only mean something when
     * compared with other nanoTime readings from the same JVM.
     */
    protected static HashMap<String, Long> timer = new HashMap<String, Long>();
    
    @EventHandler
    public void onPacketKick(PlayerKickEvent e){
        String reason = e.getReason();
        // A case-sensitive substring match on the kick reason.
        if(reason.contains("too many packets")) {
            Violations.putViolation(e.getPlayer().getUniqueId(), CheckType.MORE_PACKETS);
            AlertsManager.sendAlert(e.getPlayer());
        }
    }
    
    @EventHandler
    public void packetmovetimer(PlayerMoveEvent e){
        // A player's first move only stores a timestamp, so comparisons start from the second
        // move.
        if(timer.containsKey(e.getPlayer().getName())){
            // Sprinting returns before the timestamp is refreshed, so the next non-sprinting move
            // is measured against the last non-sprinting one.
            if(e.getPlayer().isSprinting()){
                return;
            }
            // 280000 ns is 0.28 ms, so a move 0.1 ms after the stored one meets the first
            // condition and a move 1 ms later does not. Each UtilTime call here uses a fresh
            // instance.
            new UtilTime().updateMS();
            // flags moves arriving within 280000 ns of the previous one
            if(System.nanoTime()-timer.get(e.getPlayer().getName())<=280000L
                &&new UtilTime().hasTimePassedM(800L)){
                // Teleporting to getFrom undoes the move. The timestamp is refreshed on both
                // branches, so each move is measured against the one just before it.
                e.getPlayer().teleport(e.getFrom());
                new UtilTime().updateLastMS();
                Violations.putViolation(e.getPlayer().getUniqueId(), CheckType.MORE_PACKETS);
                AlertsManager.sendAlert(e.getPlayer());
                timer.put(e.getPlayer().getName(),System.nanoTime());
            }else{
                timer.put(e.getPlayer().getName(),System.nanoTime());
            }
        }else{
            timer.put(e.getPlayer().getName(),System.nanoTime());
        }
    }
}
