// Bukkit API stand-in: what a player is sent is printed.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.*;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.persistence.PersistentDataContainer;

public class Player implements org.bukkit.command.CommandSender {
    final String name; String displayName,listName; public Location location; public boolean op; final PlayerInventory inventory=new PlayerInventory(); final PersistentDataContainer data=new PersistentDataContainer();
    public Player(String n,Location l){ name=displayName=listName=n; location=l; }
    public String getName(){ return name; }
    /**
     * Derived from the name alone, unlike Bukkit's account or offline-mode UUIDs.
     */
    public UUID getUniqueId(){ return UUID.nameUUIDFromBytes(name.getBytes()); }
    public Location getLocation(){ return location; }
    public World getWorld(){ return location.getWorld(); }
    public Chunk getChunk(){ return location.getChunk(); }
    public PlayerInventory getInventory(){ return inventory; }
    public PersistentDataContainer getPersistentDataContainer(){ return data; }
    /**
     * Any permission is granted exactly when op is set, ignoring Bukkit's per-permission defaults.
     */
    public boolean hasPermission(String permission){ return op; }
    public void setDisplayName(String n){ displayName=n; }
    public void setPlayerListName(String n){ listName=n; }
    @Override public void sendMessage(String message){ Bukkit.server.print(name+": "+message); }
    @Override public String toString(){ return name+": display "+displayName+", list "+listName+", data "+data+", inventory "+inventory.items; }
}
