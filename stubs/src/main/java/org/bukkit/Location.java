// Bukkit API stand-in.
package org.bukkit;

/**
 * Holds whole-block ints only, unlike Bukkit's doubles with yaw and pitch.
 */
public record Location(World getWorld,int getBlockX,int getBlockY,int getBlockZ) {
    public Chunk getChunk(){ return new Chunk(getBlockX>>4,getBlockZ>>4); }
    public org.bukkit.block.Block getBlock(){ return new org.bukkit.block.Block(this); }
}
