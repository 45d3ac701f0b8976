// Bukkit API stand-in: the first stack is in the main hand.
package org.bukkit.inventory;

import java.util.*;

public class PlayerInventory {
    public final List<ItemStack> items=new ArrayList<>();
    public ItemStack getItemInMainHand(){ return items.isEmpty()?new ItemStack(org.bukkit.Material.AIR):items.get(0); }
    public ItemStack[] getContents(){ return items.toArray(new ItemStack[0]); }
    public void addItem(ItemStack... add){ for(ItemStack i:add) items.stream().filter(s -> s.type==i.type).findFirst().ifPresentOrElse(s -> s.amount+=i.amount,() -> items.add(i)); }
}
