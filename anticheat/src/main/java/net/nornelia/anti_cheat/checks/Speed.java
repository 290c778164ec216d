/*
 * Two PlayerMoveEvent handlers cancel horizontal moves of more than 0.6 blocks on X or Z within
 * one event. They do it by setting the destination back to the start, recording a SPEED violation
 * and alerting. bhop acts when the block below the player's current location is air, and
 * packetMove acts when it is not. Whichever handler runs first resets getTo to getFrom, so the
 * other one sees zero movement and one move yields one violation.
 */
package net.nornelia.anti_cheat.checks;

import net.nornelia.anti_cheat.manager.AlertsManager;
import net.nornelia.anti_cheat.manager.CheckType;
import net.nornelia.anti_cheat.utils.Violations;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Speed implements Listener{
    
    @EventHandler
    public void bhop(PlayerMoveEvent event) {
        // A move from x 0.0 to x 0.7 exceeds 0.6 and is tested; a move of exactly 0.6 passes.
        if(Math.abs(event.getTo().getX()-event.getFrom().getX())>.6
        || Math.abs(event.getTo().getZ()-event.getFrom().getZ())>.6){
            Location loc = event.getPlayer().getLocation();
            // The player's location during the event is still the pre-move position, so this
            // checks the block under the starting point.
            if(loc.getBlock().getRelative(BlockFace.DOWN).getType()==Material.AIR){
                event.setTo(event.getFrom());
                Violations.putViolation(event.getPlayer().getUniqueId(), CheckType.SPEED);
                AlertsManager.sendAlert(event.getPlayer());
            }
        }
    }
    @EventHandler
    public void packetMove(PlayerMoveEvent e){
        // This is the same test as in bhop, written as signed differences: to−from > 0.6 or
        // from−to > 0.6 is |to−from| > 0.6.
        if((e.getTo().getX()-e.getFrom().getX()>.6) 
        || (e.getFrom().getX()-e.getTo().getX()>.6) 
        || (e.getTo().getZ()-e.getFrom().getZ()>.6) 
        || (e.getFrom().getZ()-e.getTo().getZ()>.6)){
            Location loc = e.getPlayer().getLocation();
            if(loc.getBlock().getRelative(BlockFace.DOWN).getType()!=Material.AIR){
                e.setTo(e.getFrom());
                Violations.putViolation(e.getPlayer().getUniqueId(), CheckType.SPEED);
                AlertsManager.sendAlert(e.getPlayer());
            }
        }
    }
}
