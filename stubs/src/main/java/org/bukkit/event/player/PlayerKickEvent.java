// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerKickEvent extends PlayerEvent {
    /**
     * No leave message or setReason here.
     */
    private final String reason;

    public PlayerKickEvent(Player playerKicked, String kickReason) {
        super(playerKicked);
        reason = kickReason;
    }

    public String getReason() {
        return reason;
    }
}
