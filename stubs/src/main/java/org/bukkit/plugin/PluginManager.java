// Bukkit API stand-in: calls the @EventHandler methods that take the event.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;

public class PluginManager {
    final List<Listener> listeners=new ArrayList<>();
    public void registerEvents(Listener listener,org.bukkit.plugin.java.JavaPlugin plugin){ listeners.add(listener); }
    /**
     * No priorities or ignoreCancelled; handlers run in listener registration order.
     */
    public void call(Event e) throws ReflectiveOperationException { for(Listener l:listeners) for(Method m:l.getClass().getMethods()) if(m.isAnnotationPresent(EventHandler.class)&&m.getParameterTypes()[0]==e.getClass()) m.invoke(l,e); }
}
