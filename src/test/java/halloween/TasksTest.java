package halloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import halloween.config.Config;
import halloween.manager.Manager;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_10_R1.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.BeforeClass;
import org.junit.Test;

/** The timed tasks, as the server's ticks run them. */
public class TasksTest {

	@BeforeClass
	public static void start() throws Exception {
		TestServer.start(null);
	}

	@Test
	public void timeTaskKeepsTheWorldAtMidnight() {
		World world = Bukkit.getWorld("Halloween");
		// The limit of 70 set after the command must be back at 12 after 20 ticks, so the task
		// reapplies the configured limit rather than the command setting it once.
		TestServer.run(TestServer.server.getConsoleSender(), "h limit 12");
		world.setFullTime(6000);
		world.setStorm(true);
		world.setMonsterSpawnLimit(70);
		TestServer.server.tick(20);
		assertEquals(18000L, world.getFullTime());
		assertFalse(world.hasStorm());
		assertEquals(0, world.getAnimalSpawnLimit());
		assertEquals(12, world.getMonsterSpawnLimit());
	}

	@Test
	public void chestTickSmokesStandingChestsAndDropsTheRest() throws Exception {
		CraftWorld world = (CraftWorld) Bukkit.getWorld("Halloween");
		Location gone = null;
		Location stands = null;
		// The first standing chest becomes gone and a later standing one becomes stands, so the
		// test needs at least two chests still standing.
		for (Location chest : Manager.chests) {
			if (chest.getBlock().getType() == Material.CHEST) {
				if (gone == null) {
					gone = chest;
				} else if (!chest.equals(gone)) {
					stands = chest;
				}
			}
		}
		gone.getBlock().setType(Material.AIR);
		world.shown.clear();
		TestServer.server.tick(30);
		assertFalse(Manager.chests.contains(gone));
		// chests.dat holds one x,y,z line per chest, so the removed chest must leave the file as
		// well as the list.
		assertFalse(Files.readAllLines(new File("Halloween/data/chests.dat").toPath())
				.contains(gone.getBlockX() + "," + gone.getBlockY() + "," + gone.getBlockZ()));
		assertTrue(Manager.chests.contains(stands));
		assertTrue(world.shown.contains("SMOKE " + stands.getBlockX() + "," + stands.getBlockY() + "," + stands.getBlockZ()));
	}

	@Test
	public void scareTaskScaresPlayersInTheHalloweenWorldWhileRunActionIsOn() {
		Player there = TestServer.player("Ghost", false, "Halloween", 10, 10);
		Player home = TestServer.player("Home", false, "world", 0, 0);
		// In 1600 ticks only the player in the Halloween world gets a message, and it carries the
		// red (§c) Herobrine prefix.
		TestServer.server.tick(1600);
		assertEquals(1, there.getMessages().size());
		assertTrue(there.getMessages().get(0).startsWith("[§cHerobrine§f] "));
		Config.cfg.set("setup.run action", false);
		TestServer.server.tick(1600);
		assertEquals(1, there.getMessages().size());
		assertTrue(home.getMessages().isEmpty());
		// Set back to true because Config.cfg is static and shared by the other tests of this
		// class.
		Config.cfg.set("setup.run action", true);

		// the inventory shuffle keeps the helmet on and every item of a full inventory
		there.getInventory().setHelmet(new ItemStack(Material.PUMPKIN));
		// Slot i gets i + 1 cookies, so all 36 storage slots are filled with the amounts 1 to 36.
		for (int i = 0; i < 36; i++) {
			there.getInventory().setItem(i, new ItemStack(Material.COOKIE, i + 1));
		}
		ItemStack[] before = there.getInventory().getStorageContents();
		// The shuffle is random, so rounds of 1600 ticks run until the contents change, for at
		// most 500 rounds.
		for (int i = 0; i < 500 && Arrays.equals(before, there.getInventory().getStorageContents()); i++) {
			TestServer.server.tick(1600);
		}
		assertFalse(Arrays.equals(before, there.getInventory().getStorageContents()));
		assertEquals(Material.PUMPKIN, there.getInventory().getHelmet().getType());
		int cookies = 0;
		for (ItemStack item : there.getInventory().getStorageContents()) {
			cookies += item.getAmount();
		}
		// 36 * 37 / 2 = 666 is the sum 1 + ... + 36, so any stack lost or doubled by the shuffle
		// changes the total.
		assertEquals(36 * 37 / 2, cookies);
	}
}
