// Bukkit API stand-in: the gateway to the stand-in server.
package org.bukkit;

public final class Bukkit { public static Server server; public static org.bukkit.entity.Player getPlayerExact(String name){ return server.players.get(name); } }
