// Bukkit API stand-in: one biome, and the block types placed.
package org.bukkit;

public class World { final String name; public org.bukkit.block.Biome biome=org.bukkit.block.Biome.PLAINS; public final java.util.Map<Location,Material> types=new java.util.HashMap<>(); public World(String n){ name=n; } public String getName(){ return name; } }
