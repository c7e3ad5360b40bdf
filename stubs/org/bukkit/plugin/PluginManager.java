// Stand-in for Bukkit's PluginManager: enabled plug-ins and the listeners that events go to.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private record Handler(Listener listener, Method method) {
	}

	private final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final List<Handler> handlers = new ArrayList<>();

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void enablePlugin(Plugin plugin) {
		plugins.put(plugin.getName(), plugin);
		try {
			plugin.onEnable();
		} catch (RuntimeException e) {
			Bukkit.getServer().error(e);
		}
	}

	public void disablePlugins() {
		for (Plugin plugin : plugins.values()) {
			try {
				plugin.onDisable();
			} catch (RuntimeException e) {
				Bukkit.getServer().error(e);
			}
		}
		plugins.clear();
		handlers.clear();
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are found here, called in order of registration with no priorities;
		// Bukkit also registers non-public declared handlers and orders them by priority.
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1
					&& Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				m.setAccessible(true);
				handlers.add(new Handler(listener, m));
			}
		}
	}

	public void callEvent(Event event) {
		for (Handler h : new ArrayList<>(handlers)) {
			if (h.method().getParameterTypes()[0].isInstance(event)) {
				try {
					h.method().invoke(h.listener(), event);
				} catch (ReflectiveOperationException e) {
					Bukkit.getServer().error(e);
				}
			}
		}
	}
}
