// Bukkit API stand-in.
package org.bukkit.event.block;

/**
 * Extends Event directly, unlike Bukkit, where it extends BlockExpEvent and implements
 * Cancellable.
 */
public class BlockBreakEvent extends org.bukkit.event.Event { public BlockBreakEvent(org.bukkit.block.Block b,org.bukkit.entity.Player p){ super(b,p); } }
