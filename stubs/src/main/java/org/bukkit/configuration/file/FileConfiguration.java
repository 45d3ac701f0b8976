// Bukkit API stand-in: a YAML file, read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    final File file; final Map<String,Object> values=new LinkedHashMap<>();
    public FileConfiguration(File f){ file=f; try{ if(f.exists()) values.putAll(new Yaml().<Map<String,Object>>load(Files.readString(f.toPath()))); }catch(IOException e){ throw new UncheckedIOException(e); } }
    public List<String> getStringList(String path){ return values.get(path) instanceof List<?> l?l.stream().map(String::valueOf).toList():List.of(); }
    /**
     * Paths are flat keys here, where Bukkit splits dotted paths into sections.
     */
    public void set(String path,Object value){ values.put(path,value); }
    public void save(){ try{ Files.writeString(file.toPath(),new Yaml().dump(values)); }catch(IOException e){ throw new UncheckedIOException(e); } }
}
