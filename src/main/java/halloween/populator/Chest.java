/*
 * Places one chest on a random grass-topped column in roughly 31% of chunks (nextInt(100) values 0
 * to 30 pass) and registers its position with Manager.
 */
package halloween.populator;

import halloween.manager.Manager;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;

public class Chest extends BlockPopulator {

    @Override
	public void populate(World world, Random rand, Chunk chunk) {
        if (rand.nextInt(100) <= 30) {

            int x = rand.nextInt(16);
            int z = rand.nextInt(16);
            int y = 128;
            // The scan stops at the first non-air block below y, or at 0 if the column is all air.
            while (((y > 0) && (chunk.getBlock(x, y - 1, z).getTypeId() == Material.AIR.getId()))) {
                y--;
            }
            if (chunk.getBlock(x, y - 1, z).getType() == Material.GRASS) {
                chunk.getBlock(x, y, z).setType(Material.CHEST);
                // The location is built against the world looked up by the name Halloween, not the
                // world argument.
                Manager.registerChest(new Location(Bukkit.getWorld("Halloween"), chunk.getBlock(x,y,z).getX(), chunk.getBlock(x,y,z).getY(), chunk.getBlock(x,y,z).getZ()));
            }
        }
    }
}
