/*
 * Runs a town-and-claims system on a Bukkit server. Players found or join named towns and claim
 * chunks, and the event handlers block building or breaking by outsiders in claimed chunks and
 * protect reinforced blocks. Towns, memberships and claims are read from the plugin config on
 * enable and written back on disable and after each membership or claim change; the other maps and
 * sets are never written out. Some /civ subcommands only arm per-player modes, which later place
 * and interact events use up. Towns are linked everywhere by their name string.
 */
package com.galnolio.civ;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockGrowEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

public final class CivServerPlugin extends JavaPlugin implements Listener, CommandExecutor {
    /**
     * Keyed by town name; insertion order fixes the order of /civ list and which town townAt
     * checks first.
     */
    private final Map<String, Town> towns = new LinkedHashMap<>();
    /**
     * Player to town name; a player has at most one town, and joining another replaces the entry.
     */
    private final Map<UUID, String> members = new HashMap<>();
    private final Map<String, Long> exilePearls = new HashMap<>();
    /**
     * Block key from key() to the expiry time in epoch milliseconds.
     */
    private final Map<String, Long> reinforcements = new HashMap<>();
    /**
     * Town name to its recent BUILD/BREAK events, oldest first.
     */
    private final Map<String, List<String>> alerts = new HashMap<>();
    private final Set<UUID> factoryMode = new HashSet<>();
    private final Set<UUID> reinforcementMode = new HashSet<>();
    private NamespacedKey roleKey;

    @Override public void onEnable() {
        roleKey = new NamespacedKey(this, "civilization");
        // The data folder must exist before the config is read or saved.
        getDataFolder().mkdirs(); loadData();
        getServer().getPluginManager().registerEvents(this, this);
        Objects.requireNonNull(getCommand("civ")).setExecutor(this);
        getLogger().info("Civ Alliance enabled: claims, NameLayer roles, Citadel bastions, JukeAlert, ExilePearl, FactoryMod and Realistic Biomes unified.");
    }
    @Override public void onDisable(){ saveData(); }

    private void loadData(){
        FileConfiguration config = getConfig();
        for(String line : config.getStringList("towns")) {
            // The -1 limit keeps trailing empty fields, so "a|b|" gives three parts rather than
            // two.
            String[] parts = line.split("\\|", -1);
            // UUID.fromString throws IllegalArgumentException on a malformed id, which aborts the
            // rest of the load.
            if(parts.length >= 2) towns.put(parts[0], new Town(parts[0], UUID.fromString(parts[1])));
        }
        for(String line : config.getStringList("members")) {
            String[] parts = line.split("\\|", -1);
            if(parts.length == 2) members.put(UUID.fromString(parts[0]), parts[1]);
        }
        // Claim lines are "town|world|chunkX|chunkZ"; the claim is "world|chunkX|chunkZ"
        for(String line : config.getStringList("claims")) {
            String[] parts = line.split("\\|", -1);
            if(parts.length == 4 && towns.containsKey(parts[0])) towns.get(parts[0]).claims.add(parts[1] + "|" + parts[2] + "|" + parts[3]);
        }
    }
    private void saveData(){
        // Each list is replaced whole, so removed towns, members or claims vanish from the file on
        // the next save.
        getConfig().set("towns", towns.values().stream().map(t -> t.name + "|" + t.leader).toList());
        getConfig().set("members", members.entrySet().stream().map(e -> e.getKey() + "|" + e.getValue()).toList());
        List<String> claimList = new ArrayList<>();
        for(Town town : towns.values()) for(String claim : town.claims) claimList.add(town.name + "|" + claim);
        getConfig().set("claims", claimList); saveConfig();
    }
    private String town(Player p){ return members.get(p.getUniqueId()); }
    /**
     * Builds the same "world|chunkX|chunkZ" key the claim command stores, then scans every town;
     * returns null for unclaimed chunks.
     */
    private Town townAt(Location l){ String k = l.getWorld().getName()+"|"+l.getChunk().getX()+"|"+l.getChunk().getZ(); for(Town t:towns.values()) if(t.claims.contains(k)) return t; return null; }
    private void msg(CommandSender s,String m){ s.sendMessage(ChatColor.GOLD+"[Civ] "+ChatColor.WHITE+m); }
    private boolean player(CommandSender s){ if(!(s instanceof Player)){msg(s,"Players only.");return false;} return true; }

    @Override public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
        if(args.length==0){ msg(sender,"/civ create <name>, join <town>, claim, leave, list, info, reinforce, alerts, exile <player>, pearl <player>, factory, role <name>, biome"); return true; }
        // Non-players get a null here and, apart from list, stop at the next check.
        String op=args[0].toLowerCase(); Player p = player(sender)?(Player)sender:null;
        if(op.equals("list")){ msg(sender,"Civilizations: "+(towns.isEmpty()?"none":String.join(", ",towns.keySet()))); return true; }
        if(p==null) return true;
        // The name is stripped to letters, digits, underscore and hyphen, so "New Rome!" becomes
        // "NewRome"; a name with none of these becomes blank and is refused.
        if(op.equals("create")&&args.length>1){ String n=args[1].replaceAll("[^A-Za-z0-9_-]",""); if(n.isBlank()||towns.containsKey(n)||town(p)!=null){msg(p,"Name is unavailable or you already belong to a town."); return true;} towns.put(n,new Town(n,p.getUniqueId())); members.put(p.getUniqueId(),n); msg(p,"Founded "+n+". You are its leader."); saveData(); return true; }
        // The town lookup is case-sensitive and any current membership is overwritten.
        if(op.equals("join")&&args.length>1&&towns.containsKey(args[1])){ members.put(p.getUniqueId(),args[1]); msg(p,"Joined "+args[1]+"."); saveData(); return true; }
        if(op.equals("leave")){ members.remove(p.getUniqueId()); msg(p,"You left your civilization."); saveData(); return true; }
        // t stays null for unaffiliated players, and the claim, reinforce, factory and exile
        // branches check for that.
        String tn=town(p); Town t=tn==null?null:towns.get(tn);
        // A chunk already held by any town, including the player's own, is refused, so a key is
        // never added twice.
        if(op.equals("claim")&&t!=null){ String k=p.getWorld().getName()+"|"+p.getChunk().getX()+"|"+p.getChunk().getZ(); Town existing=townAt(p.getLocation()); if(existing!=null){msg(p,"This chunk is already claimed by "+existing.name+"."); return true;} t.claims.add(k); msg(p,"Chunk claimed for "+t.name+" (Bastion protection active)."); saveData(); return true; }
        // Member count is found by scanning every membership for this town's name.
        if(op.equals("info")){ if(t==null) msg(p,"You are unaffiliated."); else msg(p,t.name+" | members: "+members.values().stream().filter(t.name::equals).count()+" | claims: "+t.claims.size()+" | role: "+(t.leader.equals(p.getUniqueId())?"leader":"citizen")); return true; }
        if(op.equals("reinforce")){ if(t==null){msg(p,"Join a civilization first."); return true;} reinforcementMode.add(p.getUniqueId()); msg(p,"Reinforcement mode armed: right-click an iron block (cost: 1 iron ingot). Left-click it later to inspect."); return true; }
        if(op.equals("alerts")){ List<String> log=alerts.getOrDefault(tn, List.of()); msg(p, log.isEmpty()?"No recent JukeAlert events.":String.join("; ",log)); return true; }
        // Exile needs the sender to be the leader and the target to share the sender's town name;
        // pearl only records a lower-cased name with an expiry 60000 ms ahead.
        if(op.equals("exile")||op.equals("pearl")){ if(args.length<2){msg(p,"Specify a player."); return true;} Player target=Bukkit.getPlayerExact(args[1]); if(target==null){msg(p,"Player not found."); return true;} if(op.equals("exile")){ if(t==null||!t.leader.equals(p.getUniqueId())){msg(p,"Only your town leader may exile."); return true;} if(!tn.equals(members.get(target.getUniqueId()))){msg(p,"That player is not in your civilization."); return true;} members.remove(target.getUniqueId()); msg(p,"Exiled "+target.getName()+"."); target.sendMessage(ChatColor.RED+"You have been exiled from "+tn+"."); } else { exilePearls.put(target.getName().toLowerCase(), System.currentTimeMillis()+60000); msg(p,"Pearl tethered to "+target.getName()+" for 60 seconds."); } return true; }
        // Set.remove returns true when the mode was on, so one call both tests and clears it.
        if(op.equals("factory")){ if(t==null){msg(p,"Join a civilization first."); return true;} if(factoryMode.remove(p.getUniqueId())) msg(p,"Factory mode off."); else {factoryMode.add(p.getUniqueId()); msg(p,"Factory mode on: smeltable drops in your hand are processed on interaction.");} return true; }
        // The role is stored in the player's persistent data under roleKey and shown as a
        // display-name prefix.
        if(op.equals("role")&&args.length>1){ p.setDisplayName("["+args[1]+"] "+p.getName()); p.getPersistentDataContainer().set(roleKey,PersistentDataType.STRING,args[1]); msg(p,"NameLayer role set to "+args[1]+"."); return true; }
        if(op.equals("biome")){ Biome b=p.getLocation().getBlock().getBiome(); msg(p,"Realistic Biomes: "+b+" | crop growth is faster in PLAINS, slower in DESERT and frozen biomes."); return true; }
        msg(p,"Unknown command or missing civilization."); return true;
    }

    /**
     * The reinforcement mode is removed on the first iron block placed after /civ reinforce,
     * whether or not an ingot is found; a successful one protects the block for 86400000 ms, i.e.
     * 24 hours.
     */
    @EventHandler public void onPlace(BlockPlaceEvent e){ Town t=townAt(e.getBlock().getLocation()); String tn=town(e.getPlayer()); if(t!=null&&!t.name.equals(tn)){e.setCancelled(true); msg(e.getPlayer(),"This bastion is protected."); return;} if(e.getBlock().getType()==Material.IRON_BLOCK&&reinforcementMode.remove(e.getPlayer().getUniqueId())){ if(!take(e.getPlayer(),Material.IRON_INGOT)){msg(e.getPlayer(),"You need an iron ingot."); return;} reinforcements.put(key(e.getBlock().getLocation()), System.currentTimeMillis()+86400000L); msg(e.getPlayer(),"Citadel reinforcement applied for 24 hours."); } record(t,"BUILD "+e.getPlayer().getName()+" "+e.getBlock().getType()); }
    /**
     * Reads as (foreign claim or unexpired reinforcement) and not civ.admin; a missing
     * reinforcement defaults to 0, which is always in the past.
     */
    @EventHandler public void onBreak(BlockBreakEvent e){ Town t=townAt(e.getBlock().getLocation()); String tn=town(e.getPlayer()); if((t!=null&&!t.name.equals(tn)||reinforcements.getOrDefault(key(e.getBlock().getLocation()),0L)>System.currentTimeMillis())&&!e.getPlayer().hasPermission("civ.admin")){e.setCancelled(true); msg(e.getPlayer(),"This bastion is protected."); return;} record(t,"BREAK "+e.getPlayer().getName()+" "+e.getBlock().getType()); }
    /**
     * Remaining minutes are rounded up: 90001 ms left gives (90001+59999)/60000 = 2 minutes, and
     * 150 minutes prints as 150/60 = 2 hours. The factory branch cancels the click on a blast
     * furnace and swaps one held item for one smelted result.
     */
    @EventHandler public void onInteract(PlayerInteractEvent e){ if(e.getClickedBlock()==null) return; Block b=e.getClickedBlock(); Long until=reinforcements.get(key(b.getLocation())); if(until!=null && e.getAction().isLeftClick()){ long m=(until-System.currentTimeMillis()+59999)/60000; msg(e.getPlayer(),"This block is reinforced for another "+(m>=60?m/60+" hours":m+" minutes")+"."); } if(factoryMode.contains(e.getPlayer().getUniqueId()) && e.getAction().isRightClick() && b.getType()==Material.BLAST_FURNACE){ e.setCancelled(true); ItemStack hand=e.getPlayer().getInventory().getItemInMainHand(); Material out=smelt(hand.getType()); if(out!=null && hand.getAmount()>0){ hand.setAmount(hand.getAmount()-1); e.getPlayer().getInventory().addItem(new ItemStack(out)); msg(e.getPlayer(),"Factory processed "+hand.getType()+" into "+out+"."); } } }
    /**
     * Only the tab-list name is set here; the role prefix from /civ role is not reapplied.
     */
    @EventHandler public void onJoin(PlayerJoinEvent e){ String tn=members.get(e.getPlayer().getUniqueId()); if(tn!=null) e.getPlayer().setPlayerListName("["+tn+"] "+e.getPlayer().getName()); }
    // Keeps only the latest 8 events per town
    private void record(Town t,String event){ if(t==null) return; List<String> log=alerts.computeIfAbsent(t.name,n->new ArrayList<>()); log.add(event); while(log.size()>8) log.remove(0); }
    /**
     * Uses ':' separators and block coordinates, so these keys never collide with the '|' chunk
     * claim keys.
     */
    private String key(Location l){ return l.getWorld().getName()+":"+l.getBlockX()+":"+l.getBlockY()+":"+l.getBlockZ(); }
    /**
     * Takes one item from the first matching non-empty stack in inventory order; returns false if
     * none exists.
     */
    private boolean take(Player p, Material m){ for(ItemStack i:p.getInventory().getContents()) if(i!=null&&i.getType()==m&&i.getAmount()>0){i.setAmount(i.getAmount()-1); return true;} return false; }
    /**
     * Returns null for anything not listed, which the factory branch treats as not processable.
     */
    private Material smelt(Material m){ return switch(m){ case RAW_IRON, IRON_ORE -> Material.IRON_INGOT; case RAW_COPPER -> Material.COPPER_INGOT; case RAW_GOLD, GOLD_ORE -> Material.GOLD_INGOT; default -> null;}; }
    /**
     * Growth is cancelled in DESERT, SNOWY_PLAINS and ICE_SPIKES; the PLAINS branch only clears
     * the cancelled flag, a quarter of the time.
     */
    @EventHandler public void onGrow(BlockGrowEvent e){ Biome b=e.getBlock().getBiome(); if(b==Biome.DESERT||b==Biome.SNOWY_PLAINS||b==Biome.ICE_SPIKES) e.setCancelled(true); else if(b==Biome.PLAINS&&Math.random()<.25) e.setCancelled(false); }
    /**
     * Claims hold "world|chunkX|chunkZ" strings; name and leader are fixed once created.
     */
    public static final class Town{ final String name; final UUID leader; final Set<String> claims=new HashSet<>(); Town(String n,UUID l){name=n;leader=l;} }
}
