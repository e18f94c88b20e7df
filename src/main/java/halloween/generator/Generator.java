package halloween.generator;

import halloween.populator.Chest;
import halloween.populator.Grave;
import halloween.populator.Gravel;
import halloween.populator.Pumpkin;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.generator.ChunkGenerator;

/**
 * Rolling grass land over dirt and stone, on bedrock. The heights come from the world's seed, so a
 * new seed gives new land and the same seed the same land again.
 */
public class Generator extends ChunkGenerator {

    // Both callers pass 0, so the world's seed alone shapes the land.
    private long seed;

    public Generator(long seed) {
        this.seed = seed;
    }

    @Override
    public ChunkData generateChunkData(World world, Random random, int chunkX, int chunkZ, BiomeGrid biome) {
        ChunkData data = createChunkData(world);
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Heights are taken at world coordinates, so the surface runs on across chunk
                // borders.
                int height = getHeight(world.getSeed() ^ seed, chunkX * 16 + x, chunkZ * 16 + z);
                data.setBlock(x, 0, z, Material.BEDROCK);
                for (int y = 1; y < height; y++) {
                    data.setBlock(x, y, z, y < height - 4 ? Material.STONE : Material.DIRT);
                }
                data.setBlock(x, height, z, Material.GRASS);
            }
        }
        return data;
    }

    /**
     * The grass level, from 56 to 75: broad hills every 32 blocks with small bumps every 8 on top.
     * It stays well below 128, where the populators start their scans down.
     */
    private int getHeight(long seed, int x, int z) {
        return 56 + (int) (noise(seed, x, z, 32) * 16 + noise(seed + 1, x, z, 8) * 4);
    }

    /**
     * A value from 0 to 1, drawn from the seed at the corners of a grid of this size and blended
     * smoothly between them.
     */
    private double noise(long seed, int x, int z, int size) {
        int gridX = Math.floorDiv(x, size);
        int gridZ = Math.floorDiv(z, size);
        double fx = smooth((x - gridX * size) / (double) size);
        double fz = smooth((z - gridZ * size) / (double) size);
        double north = corner(seed, gridX, gridZ) * (1 - fx) + corner(seed, gridX + 1, gridZ) * fx;
        double south = corner(seed, gridX, gridZ + 1) * (1 - fx) + corner(seed, gridX + 1, gridZ + 1) * fx;
        return north * (1 - fz) + south * fz;
    }

    private double corner(long seed, int gridX, int gridZ) {
        return new Random(seed ^ (gridX * 341873128712L + gridZ * 132897987541L)).nextDouble();
    }

    private double smooth(double t) {
        return t * t * (3 - 2 * t);
    }

    @Override
    public List<BlockPopulator> getDefaultPopulators(World world) {
        List<BlockPopulator> populators = new ArrayList<BlockPopulator>();
        populators.add(new Grave());
        populators.add(new Pumpkin());
        populators.add(new Gravel());
        populators.add(new Chest());
        return populators;
    }
}
