// Bukkit API stand-in.
package org.bukkit;

public record NamespacedKey(String namespace,String key) {
    /**
     * No check on key characters, unlike Bukkit.
     */
    public NamespacedKey(org.bukkit.plugin.java.JavaPlugin plugin,String key){ this(plugin.getName().toLowerCase(),key); }
    @Override public String toString(){ return namespace+":"+key; }
}
