/* Stand-in of a CraftBukkit 1.10 server: plain, renders nothing, written for the Halloween plug-in and its tests. */
package org.bukkit.craftbukkit.v1_10_R1;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_10_R1.block.CraftBlock;
import org.bukkit.generator.ChunkGenerator;

/** 16 x 256 x 16 blocks as id and data, with what chests, signs and spawners hold. */
public class CraftChunk implements Chunk, ChunkGenerator.ChunkData {

    private final CraftWorld world;
    int x;
    int z;
    boolean loaded;
    boolean populated;
    private final char[] blocks = new char[16 * 256 * 16];
    private final Map<Integer, Object> tiles = new HashMap<Integer, Object>();

    public CraftChunk(World world) {
        this.world = (CraftWorld) world;
    }

    public CraftWorld getWorld() {
        return world;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getZ() {
        return z;
    }

    @Override
    public Block getBlock(int x, int y, int z) {
        return new CraftBlock(this, this.x << 4 | x & 15, y, this.z << 4 | z & 15);
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public boolean unload() {
        loaded = false;
        return true;
    }

    @Override
    public void setBlock(int x, int y, int z, Material material) {
        set(x, y, z, material.getId(), 0);
    }

    private static int index(int x, int y, int z) {
        return y << 8 | (z & 15) << 4 | x & 15;
    }

    /** Outside y 0 to 255 every block is air and nothing can be set. */
    public int getId(int x, int y, int z) {
        return y < 0 || y > 255 ? 0 : blocks[index(x, y, z)] >> 4;
    }

    /** A block that changes its type loses what it held. */
    public void set(int x, int y, int z, int id, int data) {
        if (y < 0 || y > 255) {
            return;
        }
        int i = index(x, y, z);
        if (blocks[i] >> 4 != id) {
            tiles.remove(i);
        }
        blocks[i] = (char) (id << 4 | data & 15);
    }

    public Object getTile(int x, int y, int z) {
        return tiles.get(index(x, y, z));
    }

    public void setTile(int x, int y, int z, Object tile) {
        tiles.put(index(x, y, z), tile);
    }
}
