// Bukkit API stand-in: one base for all events.
package org.bukkit.event;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class Event {
    final Block block; final Player player; boolean cancelled;
    public Event(Block b,Player p){ block=b; player=p; }
    public Block getBlock(){ return block; }
    public Player getPlayer(){ return player; }
    public boolean isCancelled(){ return cancelled; }
    /**
     * Every event can be cancelled here, even a join, unlike Bukkit.
     */
    public void setCancelled(boolean c){ cancelled=c; }
}
