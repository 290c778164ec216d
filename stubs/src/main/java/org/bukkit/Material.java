// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit;

/**
 * Only eight of Bukkit's materials.
 */
public enum Material {
    AIR, STONE, WATER, STATIONARY_WATER, GOLD_ORE, DIAMOND_ORE, EMERALD_ORE, SKULL_ITEM;

    public boolean isSolid() {
        return this != AIR && this != WATER && this != STATIONARY_WATER && this != SKULL_ITEM;
    }
}
