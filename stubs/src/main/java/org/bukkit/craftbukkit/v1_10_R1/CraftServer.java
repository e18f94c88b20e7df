/* Stand-in of a CraftBukkit 1.10 server: plain, renders nothing, written for the Halloween plug-in and its tests. */
package org.bukkit.craftbukkit.v1_10_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The server, in its working folder, with the main world "world". Its main loads plugins/*.jar,
 * enables them, ticks 20 times a second and runs each console line as a command; "stop" ends it.
 */
public class CraftServer implements Server {

    private final List<World> worlds = new ArrayList<World>();
    private final List<Player> players = new ArrayList<Player>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console = new Console();

    public CraftServer() {
        Bukkit.setServer(this);
        createWorld(new WorldCreator("world"));
    }

    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer();
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            try {
                server.pluginManager.loadPlugin(
                        new URLClassLoader(new URL[] { jar.toURI().toURL() }, CraftServer.class.getClassLoader()));
            } catch (Exception e) {
                System.out.println("Could not load " + jar + ": " + e);
            }
        }
        for (Plugin plugin : server.pluginManager.getPlugins()) {
            server.pluginManager.enablePlugin(plugin);
        }
        BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            for (String line = lines.poll(); line != null; line = lines.poll()) {
                if (line.trim().equalsIgnoreCase("stop")) {
                    server.stop();
                    System.exit(0);
                }
                server.dispatchCommand(server.console, line);
            }
            server.scheduler.tick();
            Thread.sleep(50);
        }
    }

    /** Disables every plug-in. */
    public void stop() {
        for (Plugin plugin : pluginManager.getPlugins()) {
            pluginManager.disablePlugin(plugin);
        }
    }

    /** Advances the scheduler by that many ticks. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
        }
    }

    public Player addPlayer(String name, boolean op, Location at) {
        CraftPlayer player = new CraftPlayer(name, op);
        player.teleport(at);
        players.add(player);
        return player;
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().replaceFirst("^/", "").split("\\s+");
        PluginCommand command = pluginManager.getCommand(words[0]);
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"help\" for help.");
            return false;
        }
        try {
            return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public List<World> getWorlds() {
        return new ArrayList<World>(worlds);
    }

    @Override
    public World getWorld(String name) {
        for (World world : worlds) {
            if (world.getName().equals(name)) {
                return world;
            }
        }
        return null;
    }

    /** A world of that name that is loaded already is returned as it is. */
    @Override
    public World createWorld(WorldCreator creator) {
        World loaded = getWorld(creator.name());
        if (loaded != null) {
            return loaded;
        }
        CraftWorld world = new CraftWorld(creator.name(), creator.seed(),
                creator.generator() == null ? CraftWorld.FLAT : creator.generator());
        worlds.add(world);
        new File(creator.name()).mkdirs();
        world.loadSpawn();
        return world;
    }

    /** Refused for the main world and for a world with players in it. */
    @Override
    public boolean unloadWorld(World world, boolean save) {
        if (world == worlds.get(0) || !world.getPlayers().isEmpty()) {
            return false;
        }
        return worlds.remove(world);
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<Player>(players);
    }

    /** The player of that exact name, else the only one whose name starts with it; case is ignored. */
    @Override
    public Player getPlayer(String name) {
        List<Player> found = new ArrayList<Player>();
        for (Player player : players) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
                found.add(player);
            }
        }
        return found.size() == 1 ? found.get(0) : null;
    }

    /** Has every permission; prints what it is sent without colour codes and keeps it. */
    private static class Console implements ConsoleCommandSender {

        private final List<String> messages = new ArrayList<String>();

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        @Override
        public void sendMessage(String message) {
            messages.add(message);
            System.out.println(message.replaceAll("\u00a7.", ""));
        }

        @Override
        public List<String> getMessages() {
            return messages;
        }
    }
}
