package halloween;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_10_R1.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Starts the stand-in server in the tests' working folder, target/server, emptied first, and loads
 * the plug-in from its plugin.yml as the server does. Config keeps static state, so each test class
 * runs in a JVM of its own.
 */
public final class TestServer {

	public static CraftServer server;
	public static Plugin plugin;

	/** config.yml, when given, is written before the plug-in first reads it. */
	public static CraftServer start(String config) throws Exception {
		File dir = new File("").getAbsoluteFile();
		if (!dir.getPath().endsWith("target" + File.separator + "server")) {
			throw new IllegalStateException("Tests run in target/server, not in " + dir);
		}
		for (File child : dir.listFiles()) {
			delete(child);
		}
		if (config != null) {
			new File("plugins/Halloween").mkdirs();
			Files.write(new File("plugins/Halloween/config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
		}
		server = new CraftServer();
		plugin = server.getPluginManager().loadPlugin(TestServer.class.getClassLoader());
		server.getPluginManager().enablePlugin(plugin);
		return server;
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	/** A player standing at x, z on the land of that world. */
	public static Player player(String name, boolean op, String world, int x, int z) {
		return server.addPlayer(name, op, new Location(Bukkit.getWorld(world), x, Bukkit.getWorld(world).getHighestBlockYAt(x, z), z));
	}

	/** Runs the command line and gives what the sender was sent by it, without colour codes. */
	public static String run(CommandSender sender, String line) {
		int before = sender.getMessages().size();
		server.dispatchCommand(sender, line);
		List<String> sent = sender.getMessages();
		return String.join("\n", sent.subList(before, sent.size())).replaceAll("\u00a7.", "");
	}
}
