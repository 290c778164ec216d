// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

/**
 * Only five of Entity's methods.
 */
public interface Entity {
    Location getLocation();

    UUID getUniqueId();

    boolean isOnGround();

    float getFallDistance();

    boolean teleport(Location location);
}
