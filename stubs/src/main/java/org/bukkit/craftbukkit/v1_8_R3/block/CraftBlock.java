// Stand-in for CraftBukkit 1.8.8's block (v1_8_R3), in a flat world: STONE below y=64, AIR from 64 up, unless set.
package org.bukkit.craftbukkit.v1_8_R3.block;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

public class CraftBlock implements Block {
    /**
     * No world or chunks as in CraftBukkit: every CraftBlock reads and writes this one static map.
     */
    private static final Map<List<Integer>, Material> world = new HashMap<>();
    private final int x;
    private final int y;
    private final int z;

    public CraftBlock(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Block getRelative(BlockFace face) {
        return new CraftBlock(x + face.getModX(), y + face.getModY(), z + face.getModZ());
    }

    @Override
    public Material getType() {
        return world.getOrDefault(Arrays.asList(x, y, z), y < 64 ? Material.STONE : Material.AIR);
    }

    @Override
    public void setType(Material type) {
        world.put(Arrays.asList(x, y, z), type);
    }

    @Override
    public Location getLocation() {
        return new Location(x, y, z, 0, 0);
    }
}
