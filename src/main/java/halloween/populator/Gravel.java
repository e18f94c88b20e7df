/*
 * Tries 128 random spots around a height sampled at the chunk corner and turns only grass blocks
 * there into gravel.
 */
package halloween.populator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;

/**
 * Scatters gravel over grass blocks.
 */
public class Gravel extends BlockPopulator {

    @Override
    public void populate(World world, Random rand, Chunk chunk) {
        // nextInt(200) values 0 to 5 pass, a 6 in 200 (3%) chance per chunk.
        if (rand.nextInt(200) <= 5) {
            int y = 128;
            // The height is sampled at the chunk corner, where the scatter below is centred.
            while (((y > 0) && (chunk.getBlock(0, y - 1, 0).getTypeId() == Material.AIR.getId()))) {
                y--;
            }
            
            for (int i = 0; i < 128; i++) {
                // Each offset is the difference of two nextInt(8) draws, so -7 to 7 around the
                // corner, reaching neighbouring chunks; height varies by -3 to 3.
                int blockX = (chunk.getX() * 16) + rand.nextInt(8) - rand.nextInt(8);
                int blockZ = (chunk.getZ() * 16) + rand.nextInt(8) - rand.nextInt(8);
                int blockY = y + rand.nextInt(4) - rand.nextInt(4);
                if (world.getBlockAt(blockX,blockY,blockZ).getType() == Material.GRASS) {
                    world.getBlockAt(blockX, blockY, blockZ).setTypeIdAndData(Material.GRAVEL.getId(), (byte) rand.nextInt(4), false);
                }
            }
            
        }
    }
}
