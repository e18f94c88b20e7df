/*
 * Starts a fresh server and inspects the Halloween world that its generator and populators
 * produce. A 144 by 144 column square around the origin is scanned for a bedrock floor, a mostly
 * grass surface, pumpkins, graves and spawners. The chest list is then checked against the world
 * and against chests.dat. Next, the Gravel and Pumpkin populators are run by hand on chunk 5, 5
 * with a chosen Random. Finally, two more worlds are built with the same Generator to compare
 * heights by seed. All these steps share the one world started at the top.
 */
package halloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import halloween.generator.Generator;
import halloween.manager.Manager;
import halloween.populator.Gravel;
import halloween.populator.Pumpkin;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.block.Sign;
import org.junit.Test;

/** The Halloween world of the default seed, whose spawn area holds graveyards. */
public class WorldTest {

	@Test
	public void generatorAndPopulatorsMakeTheHalloweenWorld() throws Exception {
		TestServer.start(null);
		World world = Bukkit.getWorld("Halloween");
		int grass = 0, pumpkins = 0, graves = 0, spawners = 0;
		// x and z both run from -64 to 79, giving 144 columns each way and 20736 columns in all.
		// Only the four blocks from top - 3 to top of each column are searched for features.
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
						// A grave is a wall sign with R.I.P on its third line (index 2) and a
						// non-empty second line, backed by a double slab at z + 1.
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
		// 144 * 144 * 9 / 10 is 186624 / 10 = 18662, so more than nine in ten columns must have
		// grass one below top.
		assertTrue(grass > 144 * 144 * 9 / 10);
		assertTrue(pumpkins > 0 && graves > 0 && spawners > 0);

		List<String> lines = Files.readAllLines(new File("Halloween/data/chests.dat").toPath());
		assertFalse(Manager.chests.isEmpty());
		int standing = 0;
		for (Location chest : Manager.chests) {
			// a pumpkin scattered from a later chunk may take a chest's place
			standing += chest.getBlock().getType() == Material.CHEST ? 1 : 0;
			// Every listed chest, standing or not, must sit on grass and have its x,y,z line in
			// chests.dat.
			assertEquals(Material.GRASS, chest.getBlock().getRelative(org.bukkit.block.BlockFace.DOWN).getType());
			assertTrue(lines.contains(chest.getBlockX() + "," + chest.getBlockY() + "," + chest.getBlockZ()));
		}
		// More than half must still be chests: with 7 listed, 7 / 2 is 3, so at least 4 must
		// stand.
		assertTrue(standing > Manager.chests.size() / 2);

		// gravel and pumpkins are scattered at the height of the chunk corner they centre on,
		// whatever stands elsewhere in the chunk
		for (int y = 0; y < 110; y++) {
			// Chunk 5, 5 spans x and z 80 to 95, so this column at 85, 85 lies inside it and
			// inside the box counted by around. It rises to y 109, above every other block of the
			// chunk.
			world.getBlockAt(85, y, 85).setType(Material.STONE);
		}
		long seed = 0;
		// Finds the first seed whose Random gives 5 or less on its first nextInt(200).
		while (new Random(seed).nextInt(200) > 5) {
			seed++;
		}
		int gravel = around(world, Material.GRAVEL), pumpkin = around(world, Material.PUMPKIN);
		// The counts were taken first, and each populator gets its own new Random of that seed, so
		// both start from the same draws.
		new Gravel().populate(world, new Random(seed), world.getChunkAt(5, 5));
		new Pumpkin().populate(world, new Random(seed), world.getChunkAt(5, 5));
		assertTrue(around(world, Material.GRAVEL) > gravel && around(world, Material.PUMPKIN) > pumpkin);

		// the same seed gives the same land, another seed other heights
		World same = Bukkit.createWorld(WorldCreator.name("Same").seed(649595846L).generator(new Generator(0L)));
		World other = Bukkit.createWorld(WorldCreator.name("Other").seed(42L).generator(new Generator(0L)));
		int differ = 0;
		for (int x = -64; x < 80; x += 8) {
			// The heights are compared along z = 300 at 18 points, x = -64, -56, ..., 72.
			assertEquals(world.getHighestBlockYAt(x, 300), same.getHighestBlockYAt(x, 300));
			differ += world.getHighestBlockYAt(x, 300) != other.getHighestBlockYAt(x, 300) ? 1 : 0;
		}
		// More than 9 of the 18 points must differ, that is, over half.
		assertTrue(differ > 9);
	}

	/** Blocks of that type within 7 of the corner of chunk 5, 5. */
	private static int around(World world, Material type) {
		// The box spans x and z 73 to 87, which is 80 ± 7, where 80 = 5 * 16 is the first block of
		// chunk 5. It covers y 40 to 99.
		int found = 0;
		for (int x = 73; x <= 87; x++) {
			for (int z = 73; z <= 87; z++) {
				for (int y = 40; y < 100; y++) {
					found += world.getBlockAt(x, y, z).getType() == type ? 1 : 0;
				}
			}
		}
		return found;
	}
}
