// Stand-in for the Bukkit 1.8 API and the Minecraft server (stubs/): the loaded plug-ins, and
// the listeners that events are passed to.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final Server server;
	private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final Set<Plugin> disabled = new HashSet<Plugin>();

	public PluginManager(Server server) {
		this.server = server;
	}

	public void addPlugin(Plugin plugin) {
		plugins.put(plugin.getName(), plugin);
	}

	/** Null unless a plug-in of that name is loaded. */
	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public boolean isPluginEnabled(Plugin plugin) {
		return plugins.containsValue(plugin) && !disabled.contains(plugin);
	}

	/** Runs its onDisable, drops its listeners and tasks, and leaves its commands unrun. */
	public void disablePlugin(Plugin plugin) {
		if (!isPluginEnabled(plugin)) {
			return;
		}
		disabled.add(plugin);
		server.print("[server] Disabling " + plugin.getName());
		try {
			((JavaPlugin) plugin).onDisable();
		} catch (RuntimeException e) {
			server.printError("Error occurred while disabling " + plugin.getName(), e);
		}
		handlers.removeIf(handler -> handler[2] == plugin);
		server.getScheduler().cancelTasks(plugin);
	}

	/** Every @EventHandler method of the listener, each for the events its parameter takes. */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				// Handlers run in the order they were registered. Unlike Bukkit, EventHandler
				// priority and ignoreCancelled are not honoured, so cancelled events still reach
				// every handler.
				handlers.add(new Object[] { listener, method, plugin });
			}
		}
	}

	/** A handler that throws is reported, and the others still get the event. */
	public void callEvent(Event event) {
		for (Object[] handler : new ArrayList<Object[]>(handlers)) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (InvocationTargetException e) {
					server.printError("Could not pass event " + event.getClass().getSimpleName() + " to "
							+ ((Plugin) handler[2]).getName(), e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
