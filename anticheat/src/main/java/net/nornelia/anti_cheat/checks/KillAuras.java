/*
 * Flags a player who damages a different entity within 100 ms of their previous hit, keeping the
 * last target and hit time per attacker UUID.
 */
package net.nornelia.anti_cheat.checks;

import java.util.HashMap;
import java.util.UUID;

import net.nornelia.anti_cheat.manager.AlertsManager;
import net.nornelia.anti_cheat.manager.CheckType;
import net.nornelia.anti_cheat.utils.Violations;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class KillAuras implements Listener {

    /**
     * Written together with lastHit at every hit, so a key here means lastHit also has one and the
     * get below never unboxes null.
     */
    protected static HashMap<UUID, UUID> lastTarget = new HashMap<UUID, UUID>();
    protected static HashMap<UUID, Long> lastHit = new HashMap<UUID, Long>();

    @EventHandler
    public void multiAura(EntityDamageByEntityEvent e) {
        if(!(e.getDamager() instanceof Player)) {
            return;
        }
        Player p = (Player) e.getDamager();
        UUID target = e.getEntity().getUniqueId();
        long now = System.currentTimeMillis();
        if(lastTarget.containsKey(p.getUniqueId()) && !lastTarget.get(p.getUniqueId()).equals(target)
            && now - lastHit.get(p.getUniqueId()) < 100) {
            Violations.putViolation(p.getUniqueId(), CheckType.MULTI_AURA);
            AlertsManager.sendAlert(p);
        }
        // Both maps are updated on every hit, flagged or not, so the 100 ms window always runs
        // from the hit just before.
        lastTarget.put(p.getUniqueId(), target);
        lastHit.put(p.getUniqueId(), now);
    }
}
