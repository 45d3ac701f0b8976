// Bukkit API stand-in.
package org.bukkit.event.block;

/**
 * Takes no new block state, unlike Bukkit.
 */
public class BlockGrowEvent extends org.bukkit.event.Event { public BlockGrowEvent(org.bukkit.block.Block b){ super(b,null); } }
