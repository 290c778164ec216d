/*
 * Flags a player who starts damaging a block that is far from the player's own block position. The
 * limit is more than 5 on X or Z, or more than 7 on Y. Each flag records a MINE violation and
 * sends an alert.
 */
package net.nornelia.anti_cheat.checks;

import net.nornelia.anti_cheat.manager.AlertsManager;
import net.nornelia.anti_cheat.manager.CheckType;
import net.nornelia.anti_cheat.utils.Violations;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDamageEvent;

public class Blocks implements Listener {
    
    @EventHandler
    public void onMine(BlockDamageEvent event){
        Player p = event.getPlayer();
        Block b = event.getBlock();
        Location loc1 = p.getLocation();
        Location loc2 = b.getLocation();
        // Each axis is tested on its own, so one hit can record up to three violations. A player
        // at block (10,64,10) hitting (3,64,2) differs by 7 on X and 8 on Z, so that hit records
        // two violations. A difference of exactly 5 passes.
        if(loc1.getBlockX() - loc2.getBlockX() > 5){
            Violations.putViolation(p.getUniqueId(), CheckType.MINE);
            AlertsManager.sendAlert(p);
        }else if(loc1.getBlockX() - loc2.getBlockX() < -5){
            Violations.putViolation(p.getUniqueId(), CheckType.MINE);
            AlertsManager.sendAlert(p);
        }
        if(loc1.getBlockZ() - loc2.getBlockZ() > 5){
            Violations.putViolation(p.getUniqueId(), CheckType.MINE);
            AlertsManager.sendAlert(p);
        }else if(loc1.getBlockZ() - loc2.getBlockZ() < -5){
            Violations.putViolation(p.getUniqueId(), CheckType.MINE);
            AlertsManager.sendAlert(p);
        }
        // Y allows 7. With the player at Y 70, a block at Y 62 (difference 8) is flagged and a
        // block at Y 63 is not.
        if(loc1.getBlockY() - loc2.getBlockY() > 7){
            Violations.putViolation(p.getUniqueId(), CheckType.MINE);
            AlertsManager.sendAlert(p);
        }else if(loc1.getBlockY() - loc2.getBlockY() < -7){
            Violations.putViolation(p.getUniqueId(), CheckType.MINE);
            AlertsManager.sendAlert(p);
        }
    }
}
