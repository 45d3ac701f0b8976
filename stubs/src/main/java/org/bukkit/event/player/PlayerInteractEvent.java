// Bukkit API stand-in: a click on a block.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends org.bukkit.event.Event {
    final Action action;
    public PlayerInteractEvent(org.bukkit.entity.Player p,Block b,Action a){ super(b,p); action=a; }
    /**
     * Never null here; Bukkit gives null for air clicks.
     */
    public Block getClickedBlock(){ return getBlock(); }
    public Action getAction(){ return action; }
}
