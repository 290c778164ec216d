/*
 * Sends anti-cheat alert messages to staff in chat. A player gets them with the alerts view
 * permission, operator status or the wildcard permission, and is skipped while in the shared
 * unToggled list, which toggle flips for each player. Every message gets the ALERT prefix from
 * TextUtils and colour formatting. One alert method reads the violator's latest check type and
 * count from Violations; the other takes them as arguments.
 */
package net.nornelia.anti_cheat.manager;

import java.util.ArrayList;
import java.util.List;

import net.nornelia.anti_cheat.utils.TextUtils;
import net.nornelia.anti_cheat.utils.Violations;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class AlertsManager extends TextUtils {

    /**
     * Holds the staff who turned alerts off. All the send methods share it, and a player stays in
     * it until toggle is called again; players are matched with contains, so by equals.
     */
    protected static List<Player> unToggled = new ArrayList<>();

    /**
     * Sends to the given player only. The ALERT prefix is added outside colorFormat, so only the
     * message text is colour-processed here.
     */
    public static void send(Player staff, String msg) {
        if (staff.hasPermission("cheetah.alerts.view") ||
                staff.isOp() ||
                staff.hasPermission("*")) {

            if(!unToggled.contains(staff))
                staff.sendMessage(ALERT + colorFormat(msg));
        }
    }

    /**
     * Broadcasts to every online player who qualifies and is not in unToggled.
     */
    public static void send(String msg) {


        for (Player player : Bukkit.getOnlinePlayers()) {
            if (player.hasPermission("cheetah.alerts.view") ||
                    player.isOp() ||
                    player.hasPermission("*")) {

                if(unToggled.contains(player))
                    continue;

                player.sendMessage(ALERT + colorFormat(msg));
            }
        }
    }

    public static void sendAlert(Player violater) {
        // Needs an entry for the violator in Violations. The type and count shown are whatever
        // putViolation or update stored last.
        int violationCount = Violations.violations.get(violater.getUniqueId()).getValue();
        CheckType checkType = Violations.violations.get(violater.getUniqueId()).getKey();

        String violations = violationCount + "";

        for(Player player : Bukkit.getOnlinePlayers()) {
            if (player.hasPermission("cheetah.alerts.view") ||
                    player.isOp() ||
                    player.hasPermission("*")) {

                if(unToggled.contains(player))
                    continue;

                // Example: a count of 3 with REACH gives the player's name, REACH and (3) after
                // the ALERT prefix.
                player.sendMessage(colorFormat(ALERT + violater.getName() + " &bmight be using &7&m--&7&l>&r &c" + checkType + "&a &8(&6&l" + violations + "&8)"));
            }
        }

    }

    /**
     * Unlike the overload above, the check type and count come from the caller, not from
     * Violations.
     */
    public static void sendAlert(CheckType ct, Player violater, int violation) {
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (player.hasPermission("cheetah.alerts.view") || player.isOp() || player.hasPermission("*")) {
                if (!unToggled.contains(player))
                    switch (ct) {
                        case XRAY:
                            player.sendMessage(colorFormat(ALERT + violater.getName() + " &bfailed &6&l" + ct + "&a Violation: &7" + violation));
                            break;
                        case VCLIP_A:
                            player.sendMessage(colorFormat(ALERT + violater.getName() + " &bfailed &b&l" + ct + "&a Violation: &7" + violation));
                            break;
                        case VCLIP_B:
                            player.sendMessage(colorFormat(ALERT + violater.getName() + " &bfailed &b&l" + ct + "&a Violation: &7" + violation));
                            break;
                        case HOVER:
                            player.sendMessage(colorFormat(ALERT + violater.getName() + " &bfailed &a&l" + ct + "&a Violation: &7" + violation));
                            break;
                        case REACH:
                            player.sendMessage(colorFormat(ALERT + violater.getName() + " &bfailed &c&l" + ct + "&a Violation: &7" + violation));
                            break;
                        case ATTACK_SPEED:
                            player.sendMessage(colorFormat(ALERT + violater.getName() + " &bfailed &2&l" + ct + "&a Violation: &7" + violation));
                            break;
                        case CRITICALS:
                            player.sendMessage(colorFormat(ALERT + violater.getName() + " &bfailed &f&l" + ct + "&a Violation: &7" + violation));
                            break;
                        case DIRECTION:
                            player.sendMessage(colorFormat(ALERT + violater.getName() + " &bfailed &d&l" + ct + "&a Violation: &7" + violation));
                            break;
                        case TWITCH:
                            player.sendMessage(colorFormat(ALERT + violater.getName() + " &bfailed &6&l" + ct + "&a Violation: &7" + violation));
                            break;
                    }
            }
        }
    }

    /**
     * Flips the player's membership in unToggled, prints the list to standard output, then tells
     * the player that alerts are now enabled or disabled.
     */
    public static void toggle(Player player) {
        if(unToggled.contains(player)) {
            unToggled.remove(player);

            System.out.print(unToggled);

            player.sendMessage(ALERT + ENABLED);
        } else if(!unToggled.contains(player)) {
            unToggled.add(player);

            System.out.print(unToggled);

            player.sendMessage(ALERT + DISABLED);
        }
    }
}
