// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
    Block getRelative(BlockFace face);

    Material getType();

    void setType(Material type);

    Location getLocation();
}
