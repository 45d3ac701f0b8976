// Bukkit API stand-in.
package org.bukkit.event.block;

/**
 * Lacks Bukkit's air-click and PHYSICAL actions.
 */
public enum Action { LEFT_CLICK_BLOCK,RIGHT_CLICK_BLOCK; public boolean isLeftClick(){ return this==LEFT_CLICK_BLOCK; } public boolean isRightClick(){ return this==RIGHT_CLICK_BLOCK; } }
