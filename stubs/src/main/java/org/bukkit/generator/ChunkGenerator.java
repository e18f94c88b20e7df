/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit.generator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_10_R1.CraftChunk;

public abstract class ChunkGenerator {

    /** The blocks of one new chunk, by offsets inside it. */
    public interface ChunkData {

        void setBlock(int x, int y, int z, Material material);
    }

    /** Not used by this server. */
    public interface BiomeGrid {
    }

    public abstract ChunkData generateChunkData(World world, Random random, int x, int z, BiomeGrid biome);

    public List<BlockPopulator> getDefaultPopulators(World world) {
        return new ArrayList<BlockPopulator>();
    }

    protected final ChunkData createChunkData(World world) {
        return new CraftChunk(world);
    }
}
