// Bukkit API stand-in: the stand-in server sets the fields.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
    public String name; public File dataFolder; public final java.util.Map<String,Command> commands=new java.util.HashMap<>(); FileConfiguration config;
    public void onEnable(){}
    public void onDisable(){}
    public String getName(){ return name; }
    public File getDataFolder(){ return dataFolder; }
    public org.bukkit.Server getServer(){ return org.bukkit.Bukkit.server; }
    public Command getCommand(String name){ return commands.get(name); }
    public java.util.logging.Logger getLogger(){ return java.util.logging.Logger.getLogger(name); }
    /**
     * Unlike Bukkit, no defaults are read from a config.yml packed in the plug-in.
     */
    public FileConfiguration getConfig(){ if(config==null) config=new FileConfiguration(new File(dataFolder,"config.yml")); return config; }
    public void saveConfig(){ getConfig().save(); }
}
