// Bukkit API stand-in: a command that plugin.yml declares.
package org.bukkit.command;

public class Command { public CommandExecutor executor; public void setExecutor(CommandExecutor e){ executor=e; } }
