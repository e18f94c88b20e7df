/*
 * Checks the plug-in as the server enables and stops it: the files it writes, the generated
 * Halloween world, the command, a listener, the two repeating tasks and the disable notice. Tests
 * run in name order, so the start checks run before stop takes the server down.
 */
package halloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import halloween.manager.Manager;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The plug-in as the server enables and disables it. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

	@BeforeClass
	public static void start() throws Exception {
		// One start for the class; the second test stops this same server.
		TestServer.start(null);
	}

	@Test
	public void enableWritesTheFilesMakesTheWorldAndStartsTheTasks() {
		assertTrue(TestServer.server.getConsoleSender().getMessages().contains("§e[§bHalloween§e] §aEnabled §6v1.2"));
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins/Halloween/config.yml"));
		// The seed written to config.yml is the one the world is made from.
		assertEquals(649595846, cfg.getInt("setup.seed"));
		assertEquals(11, cfg.getStringList("messages").size());
		YamlConfiguration msg = YamlConfiguration.loadConfiguration(new File("plugins/Halloween/messages.yml"));
		assertEquals("&6<player> &ais in Whitelist.", msg.getString("message.msg.whitelist.yes"));
		assertTrue(new File("world_halloween/data/portal.dat").exists());

		World world = Bukkit.getWorld("Halloween");
		assertEquals(649595846L, world.getSeed());
		// Bedrock lies at y 0, and grass sits just below the first air block.
		assertEquals(Material.BEDROCK, world.getBlockAt(5, 0, 5).getType());
		assertEquals(Material.GRASS, world.getBlockAt(5, world.getHighestBlockYAt(5, 5) - 1, 5).getType());
		// The chest list is filled, and its file written, while the world is made.
		assertTrue(new File("Halloween/data/chests.dat").exists());
		assertFalse(Manager.chests.isEmpty());

		// the command by its alias, a listener, the scare task at once and the time task each second
		assertTrue(TestServer.run(TestServer.server.getConsoleSender(), "h reload").contains("Reload compliete."));
		Player p = TestServer.player("Steve", false, "Halloween", 5, 5);
		TestServer.run(p, "h");
		// A non-op player gets only the refusal.
		assertTrue(p.getMessages().get(0).endsWith("Sorry, no permission!>"));
		// Twenty ticks make one second: by then the scare task has sent its Herobrine line, and
		// the time task has set the full time to 18000.
		TestServer.server.tick(20);
		assertTrue(p.getMessages().get(1).startsWith("[§cHerobrine§f] "));
		assertEquals(18000L, world.getFullTime());
	}

	@Test
	public void stopDisablesWithItsVersion() {
		TestServer.server.stop();
		// After stop the plug-in is disabled, and its last console line is the disable notice with
		// the version.
		assertFalse(TestServer.plugin.isEnabled());
		assertEquals("§e[§bHalloween§e] §aDisabled §6v1.2", last());
	}

	private static String last() {
		// The last console message, where the disable notice lands.
		java.util.List<String> console = TestServer.server.getConsoleSender().getMessages();
		return console.get(console.size() - 1);
	}
}
