/*
 * Checks each PlayerMoveEvent for hovering, large vertical jumps, and a ground claim over air or
 * over water, flagging through Violations and AlertsManager. A rise over 1 block or a drop over 4
 * also cancels the move by setting the destination back to the origin. The per-UUID hover count
 * grows on each level move over air and is removed on any other move.
 */
package net.nornelia.anti_cheat.checks;

import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import net.nornelia.anti_cheat.manager.AlertsManager;
import net.nornelia.anti_cheat.manager.CheckType;
import net.nornelia.anti_cheat.utils.Violations;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Movement implements Listener {

    protected static HashMap<UUID, Integer> hover = new HashMap<UUID, Integer>();

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        double up = e.getTo().getY() - e.getFrom().getY();
        // The exact comparison means any Y change resets the count; the eleventh level move over
        // air in a row makes 11 and flags.
        if(up == 0 && under(p.getLocation(), Material.AIR)) {
            hover.put(p.getUniqueId(), hover.getOrDefault(p.getUniqueId(), 0) + 1);
            if(hover.get(p.getUniqueId()) > 10) {
                flag(p, CheckType.HOVER);
            }
        } else {
            hover.remove(p.getUniqueId());
        }
        // Exactly 1 up or exactly 4 down still passes.
        if(up > 1) {
            e.setTo(e.getFrom());
            flag(p, CheckType.VCLIP_A);
        } else if(up < -4) {
            e.setTo(e.getFrom());
            flag(p, CheckType.VCLIP_B);
        }
        if(p.isOnGround() && up < 0 && under(e.getTo(), Material.AIR)) {
            flag(p, CheckType.NOFALL);
        }
        // All four corners must be over water, so a foot partly over ground is not flagged.
        if(p.isOnGround() && under(e.getTo(), Material.WATER, Material.STATIONARY_WATER)) {
            flag(p, CheckType.JESUS);
        }
    }

    // whether the blocks under all four corners of the 0.6 wide feet are of these types, as any one of them holds the player
    private boolean under(Location loc, Material... types) {
        for(int corner = 0; corner < 4; corner++) {
            // corner % 2 and corner / 2 give the four ±0.3 pairs on X and Z, one block below. At x
            // 0.2 the corners sit at -0.1 and 0.5, in blocks -1 and 0.
            Location foot = loc.clone().add(corner % 2 * 0.6 - 0.3, -1, corner / 2 * 0.6 - 0.3);
            if(!Arrays.asList(types).contains(foot.getBlock().getType())) {
                return false;
            }
        }
        return true;
    }

    private void flag(Player p, CheckType type) {
        Violations.putViolation(p.getUniqueId(), type);
        AlertsManager.sendAlert(p);
    }
}
