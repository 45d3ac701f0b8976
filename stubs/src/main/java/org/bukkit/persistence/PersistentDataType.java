// Bukkit API stand-in.
package org.bukkit.persistence;

/**
 * A one-parameter class with no methods, unlike Bukkit's two-parameter converting interface.
 */
public final class PersistentDataType<T> { public static final PersistentDataType<String> STRING=new PersistentDataType<>(); }
