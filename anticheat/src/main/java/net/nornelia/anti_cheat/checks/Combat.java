/*
 * Runs combat checks on each hit dealt by a player, plus a knockback check on the victim's next
 * move, and reports each failure through Violations and AlertsManager. onHit tests reach, facing,
 * pitch, hits in the last second and a tiny fall over solid ground. It then marks a player victim
 * in knocked if the damage was not cancelled. onVelocity clears that mark on the victim's first
 * move that changes position, and flags it when X and Z stayed the same.
 */
package net.nornelia.anti_cheat.checks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import net.nornelia.anti_cheat.manager.AlertsManager;
import net.nornelia.anti_cheat.manager.CheckType;
import net.nornelia.anti_cheat.utils.Violations;

import org.bukkit.Location;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class Combat implements Listener {

    /**
     * Per attacker, the times in milliseconds of recent hits; onHit drops any older than 1000 ms
     * before adding the new one, so the list covers the last second.
     */
    protected static HashMap<UUID, List<Long>> hits = new HashMap<UUID, List<Long>>();
    // players hit, whose next move to another place must take the knockback
    protected static HashSet<UUID> knocked = new HashSet<UUID>();

    @EventHandler
    public void onHit(EntityDamageByEntityEvent e) {
        if(!(e.getDamager() instanceof Player)) {
            return;
        }
        Player p = (Player) e.getDamager();
        Location loc = p.getLocation();
        Location target = e.getEntity().getLocation();
        // Both locations are the entities' feet, so a height gap counts in full: 5 blocks straight
        // up flags, 4.5 does not.
        if(loc.distance(target) > 4.5) {
            flag(p, CheckType.REACH);
        }
        // yaw 0 faces +z, 90 faces -x
        double angle = Math.toDegrees(Math.atan2(loc.getX() - target.getX(), target.getZ() - loc.getZ()));
        // Adding 540 before the second modulo undoes Java's negative remainders and maps the
        // difference into -180..180. Angle 0 with yaw -90.5 gives 90.5 and flags; yaw 90 gives -90
        // and passes.
        if(Math.abs(((angle - loc.getYaw()) % 360 + 540) % 360 - 180) > 90) {
            flag(p, CheckType.DIRECTION);
        }
        if(loc.getPitch() < -90 || loc.getPitch() > 90) {
            flag(p, CheckType.TWITCH);
        }
        long now = System.currentTimeMillis();
        if(!hits.containsKey(p.getUniqueId())) {
            hits.put(p.getUniqueId(), new ArrayList<Long>());
        }
        List<Long> times = hits.get(p.getUniqueId());
        // With 20 hits already inside the last 1000 ms, the new one makes 21 and flags.
        times.removeIf(time -> now - time > 1000);
        times.add(now);
        if(times.size() > 20) {
            flag(p, CheckType.ATTACK_SPEED);
        }
        if(!p.isOnGround() && p.getFallDistance() > 0 && p.getFallDistance() < 0.1
            && loc.getBlock().getRelative(BlockFace.DOWN).getType().isSolid()) {
            flag(p, CheckType.CRITICALS);
        }
        // Only a player victim raises the PlayerMoveEvent that onVelocity reads.
        if(e.getEntity() instanceof Player && !e.isCancelled()) {
            knocked.add(e.getEntity().getUniqueId());
        }
    }

    @EventHandler
    public void onVelocity(PlayerMoveEvent e) {
        boolean inPlace = e.getTo().getX() == e.getFrom().getX() && e.getTo().getZ() == e.getFrom().getZ();
        // a move that only turns the head has not taken the knockback yet
        if(inPlace && e.getTo().getY() == e.getFrom().getY()) {
            return;
        }
        // remove is true only for a marked player, so the first move that changes position
        // consumes the mark: rising straight up flags, a step along X or Z clears it quietly.
        if(knocked.remove(e.getPlayer().getUniqueId()) && inPlace) {
            flag(e.getPlayer(), CheckType.VELOCITY);
        }
    }

    private void flag(Player p, CheckType type) {
        Violations.putViolation(p.getUniqueId(), type);
        AlertsManager.sendAlert(p);
    }
}
