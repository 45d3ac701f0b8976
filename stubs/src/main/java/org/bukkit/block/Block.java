// Bukkit API stand-in.
package org.bukkit.block;

import org.bukkit.*;

public record Block(Location getLocation) {
    public Material getType(){ return getLocation.getWorld().types.getOrDefault(getLocation,Material.AIR); }
    public void setType(Material type){ getLocation.getWorld().types.put(getLocation,type); }
    /**
     * One biome for the whole world, unlike Bukkit's per-position biomes.
     */
    public Biome getBiome(){ return getLocation.getWorld().biome; }
}
