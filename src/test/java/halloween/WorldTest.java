package halloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import halloween.generator.Generator;
import halloween.manager.Manager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.block.Sign;
import org.junit.Test;

/** J4: the Halloween world of the default seed, whose spawn area holds graveyards. */
public class WorldTest {

	@Test
	public void generatorAndPopulatorsMakeTheHalloweenWorld() throws Exception {
		TestServer.start(null);
		World world = Bukkit.getWorld("Halloween");
		int grass = 0, pumpkins = 0, graves = 0, spawners = 0;
		for (int x = -64; x < 80; x++) {
			for (int z = -64; z < 80; z++) {
				int top = world.getHighestBlockYAt(x, z);
				assertTrue(top < 100);
				assertEquals(Material.BEDROCK, world.getBlockAt(x, 0, z).getType());
				grass += world.getBlockAt(x, top - 1, z).getType() == Material.GRASS ? 1 : 0;
				for (int y = top - 3; y <= top; y++) {
					Block block = world.getBlockAt(x, y, z);
					pumpkins += block.getType() == Material.PUMPKIN ? 1 : 0;
					if (block.getType() == Material.WALL_SIGN) {
						Sign sign = (Sign) block.getState();
						assertEquals("R.I.P", sign.getLine(2));
						assertFalse(sign.getLine(1).isEmpty());
						assertEquals(Material.DOUBLE_STEP, world.getBlockAt(x, y, z + 1).getType());
						graves++;
					}
					if (block.getType() == Material.MOB_SPAWNER) {
						assertNotNull(((CreatureSpawner) block.getState()).getSpawnedType());
						spawners++;
					}
				}
			}
		}
		assertTrue(grass > 144 * 144 * 9 / 10);
		assertTrue(pumpkins > 0 && graves > 0 && spawners > 0);

		List<String> lines = Files.readAllLines(new File("Halloween/data/chests.dat").toPath());
		assertFalse(Manager.chests.isEmpty());
		int standing = 0;
		for (Location chest : Manager.chests) {
			// a pumpkin scattered from a later chunk may take a chest's place
			standing += chest.getBlock().getType() == Material.CHEST ? 1 : 0;
			assertEquals(Material.GRASS, chest.getBlock().getRelative(org.bukkit.block.BlockFace.DOWN).getType());
			assertTrue(lines.contains(chest.getBlockX() + "," + chest.getBlockY() + "," + chest.getBlockZ()));
		}
		assertTrue(standing > Manager.chests.size() / 2);

		// the same seed gives the same land, another seed other heights
		World same = Bukkit.createWorld(WorldCreator.name("Same").seed(649595846L).generator(new Generator(0L)));
		World other = Bukkit.createWorld(WorldCreator.name("Other").seed(42L).generator(new Generator(0L)));
		int differ = 0;
		for (int x = -64; x < 80; x += 8) {
			assertEquals(world.getHighestBlockYAt(x, 300), same.getHighestBlockYAt(x, 300));
			differ += world.getHighestBlockYAt(x, 300) != other.getHighestBlockYAt(x, 300) ? 1 : 0;
		}
		assertTrue(differ > 9);
	}
}
