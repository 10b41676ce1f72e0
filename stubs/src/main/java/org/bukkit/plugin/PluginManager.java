// Stand-in for the Bukkit API: hands each event to the listeners' handlers that take it.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager{
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final List<Method> handlers = new ArrayList<Method>();

	public void registerEvents(Listener listener, JavaPlugin plugin){
		// Only public handlers are found; Bukkit also finds non-public ones.
		for (Method method : listener.getClass().getMethods()){
			if (method.isAnnotationPresent(EventHandler.class)){
				listeners.add(listener);
				handlers.add(method);
			}
		}
	}

	/** Calls every handler whose parameter takes the event, in priority order; one that throws is printed. */
	public void callEvent(Event event){
		for (EventPriority priority : EventPriority.values()){
			for (int i = 0; i < handlers.size(); i++){
				Method method = handlers.get(i);
				if (method.getAnnotation(EventHandler.class).priority() == priority && method.getParameterTypes()[0].isInstance(event)){
					try{
						method.invoke(listeners.get(i), event);
					} catch (Exception e){
						e.printStackTrace();
					}
				}
			}
		}
	}
}
