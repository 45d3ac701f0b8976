// Stand-in for the game server: runs one plug-in, driven by the console lines in README.md.
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bukkit.block.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    final Map<String,Player> players=new HashMap<>(); final World world=new World("world"); final PluginManager manager=new PluginManager(); final PrintStream out;
    public Server(PrintStream o){ out=o; Bukkit.server=this; }
    public PluginManager getPluginManager(){ return manager; }
    public void print(String message){ out.println(message.replaceAll("\u00a7.","")); }
    public static void main(String[] a) throws Exception { new Server(System.out).run(new File(a[0]),new File(a.length>1?a[1]:"plugins"),new BufferedReader(new InputStreamReader(System.in))); }

    public void run(File plugin,File pluginsFolder,BufferedReader in) throws Exception {
        var loader=new java.net.URLClassLoader(new java.net.URL[]{plugin.toURI().toURL()},Server.class.getClassLoader()); Map<String,Object> yml;
        try(InputStream s=loader.findResource("plugin.yml").openStream()){ yml=new org.yaml.snakeyaml.Yaml().load(s); }
        JavaPlugin p=(JavaPlugin)loader.loadClass((String)yml.get("main")).getConstructor().newInstance();
        p.name=(String)yml.get("name"); p.dataFolder=new File(pluginsFolder,p.name);
        for(Object c:((Map<?,?>)yml.get("commands")).keySet()) p.commands.put((String)c,new Command());
        // Unlike Bukkit, onLoad is never called before onEnable.
        p.onEnable();
        for(String line; (line=in.readLine())!=null && !line.trim().equals("stop");) if(!line.isBlank()) try{ handle(p,line.trim().split(" +")); }catch(Exception e){ out.println("error: "+(e.getCause()==null?e:e.getCause())); }
        p.onDisable();
    }
    void handle(JavaPlugin p,String[] a) throws Exception {
        boolean console=a[0].startsWith("/"); Block b;
        // No command permission is checked, and the result of onCommand is dropped, so a false
        // return sends no usage text, unlike Bukkit.
        if(console||a[1].startsWith("/")){ int i=console?0:1; Command c=p.commands.get(a[i].substring(1)); c.executor.onCommand(console?this::print:players.get(a[0]),c,a[i].substring(1),Arrays.copyOfRange(a,i+1,a.length)); return; }
        Player pl=players.get(a[1]);
        switch(a[0]){
            case "join" -> { players.put(a[1],pl=new Player(a[1],new Location(world,0,64,0))); fire(new PlayerJoinEvent(pl)); out.println(pl); }
            case "op" -> pl.op=true;
            case "tp" -> pl.location=at(a,2);
            case "give" -> pl.getInventory().addItem(new ItemStack(Material.valueOf(a[2]),Integer.parseInt(a[3])));
            case "who" -> out.println(pl);
            case "biome" -> world.biome=Biome.valueOf(a[1]);
            case "place" -> { b=at(a,2).getBlock(); Material old=b.getType(); b.setType(Material.valueOf(a[5])); if(fire(new BlockPlaceEvent(b,pl))) b.setType(old); }
            case "break" -> { b=at(a,2).getBlock(); if(!fire(new BlockBreakEvent(b,pl))) b.setType(Material.AIR); }
            case "click" -> fire(new PlayerInteractEvent(pl,at(a,2).getBlock(),a[5].equals("left")?Action.LEFT_CLICK_BLOCK:Action.RIGHT_CLICK_BLOCK));
            case "grow" -> fire(new BlockGrowEvent(at(a,1).getBlock()));
            default -> out.println("unknown line");
        }
    }
    Location at(String[] a,int i){ return new Location(world,Integer.parseInt(a[i]),Integer.parseInt(a[i+1]),Integer.parseInt(a[i+2])); }
    boolean fire(Event e) throws ReflectiveOperationException { manager.call(e); out.println(e.isCancelled()?"cancelled":"done"); return e.isCancelled(); }
}
