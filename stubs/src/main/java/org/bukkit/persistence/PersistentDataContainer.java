// Bukkit API stand-in.
package org.bukkit.persistence;

/**
 * The type argument is ignored here.
 */
public class PersistentDataContainer extends java.util.LinkedHashMap<org.bukkit.NamespacedKey,Object> { public <T> void set(org.bukkit.NamespacedKey key,PersistentDataType<T> type,T value){ put(key,value); } }
