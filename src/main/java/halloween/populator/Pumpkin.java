/*
 * Tries 128 random spots around a height sampled at the chunk corner and sets a pumpkin wherever
 * the block beneath is grass.
 */
package halloween.populator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;

public class Pumpkin extends BlockPopulator {

    @Override
	public void populate(World world, Random rand, Chunk chunk) {
        // A 6 in 200 (3%) chance per chunk.
        if (rand.nextInt(200) <= 5) {
            int y = 128;
            while (((y > 0) && (chunk.getBlock(0, y - 1, 0).getTypeId() == Material.AIR.getId()))) {
                y--;
            }
            
            for (int i = 0; i < 128; i++) {
                int blockX = (chunk.getX() * 16) + rand.nextInt(8) - rand.nextInt(8);
                int blockZ = (chunk.getZ() * 16) + rand.nextInt(8) - rand.nextInt(8);
                int blockY = y + rand.nextInt(4) - rand.nextInt(4);
                // Only the block below must be grass; whatever stands at blockY is replaced, with
                // a random data value 0 to 3.
                if (world.getBlockAt(blockX,blockY-1,blockZ).getType() == Material.GRASS) {
                    world.getBlockAt(blockX, blockY, blockZ).setTypeIdAndData(Material.PUMPKIN.getId(), (byte) rand.nextInt(4), false);
                }
            }
            
        }
    }
}
