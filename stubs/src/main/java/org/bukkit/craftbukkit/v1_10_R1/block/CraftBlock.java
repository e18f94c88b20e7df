/* Stand-in of a CraftBukkit 1.10 server: plain, renders nothing, written for the Halloween plug-in and its tests. */
package org.bukkit.craftbukkit.v1_10_R1.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.craftbukkit.v1_10_R1.CraftChunk;

/** A block of the world at x, y, z, read and written through its chunk. */
public class CraftBlock implements Block {

    private final CraftChunk chunk;
    private final int x;
    private final int y;
    private final int z;

    public CraftBlock(CraftChunk chunk, int x, int y, int z) {
        this.chunk = chunk;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public World getWorld() {
        return chunk.getWorld();
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int getZ() {
        return z;
    }

    @Override
    public Location getLocation() {
        return new Location(getWorld(), x, y, z);
    }

    @Override
    public Material getType() {
        return Material.getMaterial(getTypeId());
    }

    @Override
    public int getTypeId() {
        return chunk.getId(x, y, z);
    }

    /** Setting the type the block already has changes nothing. */
    @Override
    public void setType(Material type) {
        // CraftBukkit writes the type even when it is unchanged, which resets the data to 0; here
        // the old data stays.
        if (getType() != type) {
            chunk.set(x, y, z, type.getId(), 0);
        }
    }

    @Override
    public boolean setTypeIdAndData(int type, byte data, boolean applyPhysics) {
        // applyPhysics is ignored, as no physics runs here.
        chunk.set(x, y, z, type, data);
        return true;
    }

    @Override
    public boolean isLiquid() {
        Material type = getType();
        return type == Material.WATER || type == Material.STATIONARY_WATER || type == Material.LAVA
                || type == Material.STATIONARY_LAVA;
    }

    @Override
    public Block getRelative(BlockFace face) {
        return getWorld().getBlockAt(x + face.modX, y + face.modY, z + face.modZ);
    }

    @Override
    public BlockState getState() {
        // A standing sign gets a plain state here; CraftBukkit gives it a Sign, as for a wall
        // sign.
        switch (getType()) {
        case CHEST:
            return new CraftBlockState.CraftChest(this);
        case WALL_SIGN:
            return new CraftBlockState.CraftSign(this);
        case MOB_SPAWNER:
            return new CraftBlockState.CraftCreatureSpawner(this);
        default:
            return new CraftBlockState(this);
        }
    }

    Object getTile() {
        return chunk.getTile(x, y, z);
    }

    void setTile(Object tile) {
        chunk.setTile(x, y, z, tile);
    }
}
