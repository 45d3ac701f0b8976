// Bukkit API stand-in.
package org.bukkit.inventory;

public class ItemStack {
    final org.bukkit.Material type; int amount;
    public ItemStack(org.bukkit.Material m){ this(m,1); }
    public ItemStack(org.bukkit.Material m,int n){ type=m; amount=n; }
    public org.bukkit.Material getType(){ return type; }
    public int getAmount(){ return amount; }
    public void setAmount(int n){ amount=n; }
    /**
     * Shorter than Bukkit's ItemStack{...} text.
     */
    @Override public String toString(){ return type+" x"+amount; }
}
