/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** Loads plug-ins from their plugin.yml, keeps their commands and permissions, and calls events. */
public class PluginManager {

    private static class Handler {
        Plugin plugin;
        Listener listener;
        Method method;
        EventHandler annotation;
    }

    private final List<Plugin> plugins = new ArrayList<Plugin>();
    private final List<Handler> handlers = new ArrayList<Handler>();
    private final List<PluginCommand> commands = new ArrayList<PluginCommand>();
    private final Map<String, String> permissionDefaults = new HashMap<String, String>();

    /** Creates the plug-in that the plugin.yml of this class loader names, not yet enabled. */
    @SuppressWarnings("unchecked")
    public Plugin loadPlugin(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).newInstance();
        plugin.init((String) description.get("name"));
        System.out.println("Loading " + plugin.getName() + " v" + description.get("version"));
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        if (declared != null) {
            for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
                Object aliases = command.getValue() == null ? null : command.getValue().get("aliases");
                commands.add(new PluginCommand(command.getKey(), aliases instanceof List ? (List<String>) aliases
                        : aliases == null ? Collections.<String>emptyList() : Collections.singletonList(aliases.toString()), plugin));
            }
        }
        Map<String, Map<String, Object>> permissions = (Map<String, Map<String, Object>>) description.get("permissions");
        if (permissions != null) {
            for (Map.Entry<String, Map<String, Object>> permission : permissions.entrySet()) {
                Object def = permission.getValue() == null ? null : permission.getValue().get("default");
                // Kept as written, and player checks read only true and false, so notop grants ops
                // and denies others, the reverse of Bukkit.
                permissionDefaults.put(permission.getKey(), String.valueOf(def));
            }
        }
        plugins.add(plugin);
        return plugin;
    }

    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    public Plugin getPlugin(String name) {
        for (Plugin plugin : plugins) {
            if (plugin.getName().equals(name)) {
                return plugin;
            }
        }
        return null;
    }

    /** The command of that name or alias, ignoring case, or null. */
    public PluginCommand getCommand(String label) {
        for (PluginCommand command : commands) {
            if (command.getName().equalsIgnoreCase(label)) {
                return command;
            }
            for (String alias : command.getAliases()) {
                if (alias.equalsIgnoreCase(label)) {
                    return command;
                }
            }
        }
        return null;
    }

    /** The default a plugin.yml gives a permission (op, true, false), or null. */
    public String getPermissionDefault(String permission) {
        return permissionDefaults.get(permission);
    }

    public void enablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            ((JavaPlugin) plugin).setEnabled(true);
            // An exception from onEnable reaches the caller and no PluginEnableEvent is fired;
            // Bukkit logs the exception and fires one.
            plugin.onEnable();
        }
    }

    public void disablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            ((JavaPlugin) plugin).setEnabled(false);
            // If onDisable throws, the plugin's tasks and handlers stay; Bukkit logs it and still
            // cancels and unregisters them.
            plugin.onDisable();
            Bukkit.getScheduler().cancelTasks(plugin);
            for (Handler handler : new ArrayList<Handler>(handlers)) {
                if (handler.plugin == plugin) {
                    handlers.remove(handler);
                }
            }
        }
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned and a disabled plugin may register; Bukkit also takes
        // non-public handlers and throws for a plugin that is not enabled.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterTypes().length == 1) {
                Handler handler = new Handler();
                handler.plugin = plugin;
                handler.listener = listener;
                handler.method = method;
                handler.annotation = annotation;
                handlers.add(handler);
            }
        }
    }

    /** Calls the handlers from LOWEST to MONITOR; a handler that throws is printed and the rest go on. */
    public void callEvent(Event event) {
        for (EventPriority priority : EventPriority.values()) {
            for (Handler handler : new ArrayList<Handler>(handlers)) {
                if (handler.annotation.priority() != priority
                        || !handler.method.getParameterTypes()[0].isInstance(event)
                        || handler.annotation.ignoreCancelled() && event instanceof Cancellable
                                && ((Cancellable) event).isCancelled()) {
                    continue;
                }
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (InvocationTargetException e) {
                    e.getCause().printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
