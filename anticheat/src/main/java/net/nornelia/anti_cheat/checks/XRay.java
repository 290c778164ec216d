/*
 * Counts diamond, gold and emerald ore broken per player and flags every break past the eighth. A
 * repeating task empties all the counts every 1200 ticks.
 */
package net.nornelia.anti_cheat.checks;

import java.util.HashMap;
import java.util.UUID;

import net.nornelia.anti_cheat.AntiCheat;
import net.nornelia.anti_cheat.manager.AlertsManager;
import net.nornelia.anti_cheat.manager.CheckType;
import net.nornelia.anti_cheat.utils.Violations;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class XRay implements Listener {

    // ores broken by each player in the current minute
    protected static HashMap<UUID, Integer> ores = new HashMap<UUID, Integer>();

    /**
     * The task runs on the server's main thread with a 1200-tick delay and period, which is a
     * minute at 20 ticks a second. It clears at fixed times, not on a sliding minute, so ores
     * broken just before and just after a clear are counted apart.
     */
    public XRay(AntiCheat antiCheat) {
        Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(antiCheat, new Runnable() {
            @Override
            public void run() {
                ores.clear();
            }
        }, 1200L, 1200L);
    }

    @EventHandler
    public void onBreak(BlockBreakEvent e) {
        Material type = e.getBlock().getType();
        if(type == Material.DIAMOND_ORE || type == Material.GOLD_ORE || type == Material.EMERALD_ORE) {
            Player p = e.getPlayer();
            ores.put(p.getUniqueId(), ores.getOrDefault(p.getUniqueId(), 0) + 1);
            // The ninth ore in a window flags, and so does every ore after it until the next
            // clear.
            if(ores.get(p.getUniqueId()) > 8) {
                Violations.putViolation(p.getUniqueId(), CheckType.XRAY);
                AlertsManager.sendAlert(p);
            }
        }
    }
}
