// Bukkit API stand-in.
package org.bukkit.event.block;

/**
 * Bukkit's constructor also takes replaced state, item and hand.
 */
public class BlockPlaceEvent extends org.bukkit.event.Event { public BlockPlaceEvent(org.bukkit.block.Block b,org.bukkit.entity.Player p){ super(b,p); } }
