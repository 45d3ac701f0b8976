// Bukkit API stand-in: a colour's text is its colour code.
package org.bukkit;

public enum ChatColor { GOLD('6'),WHITE('f'),RED('c'); final char code; ChatColor(char c){ code=c; } @Override public String toString(){ return "\u00a7"+code; } }
