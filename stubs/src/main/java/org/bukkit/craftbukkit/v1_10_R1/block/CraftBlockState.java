/* Stand-in of a CraftBukkit 1.10 server: plain, renders nothing, written for the Halloween plug-in and its tests. */
package org.bukkit.craftbukkit.v1_10_R1.block;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.block.Sign;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.Inventory;

/** The block's type as it was read; a chest's inventory and a spawner's type are live. */
public class CraftBlockState implements BlockState {

    protected final CraftBlock block;
    private final Material type;

    public CraftBlockState(CraftBlock block) {
        this.block = block;
        type = block.getType();
    }

    @Override
    public Block getBlock() {
        return block;
    }

    @Override
    public Material getType() {
        return type;
    }

    @Override
    public boolean update() {
        return update(false);
    }

    @Override
    public boolean update(boolean force) {
        if (block.getType() != type) {
            if (!force) {
                return false;
            }
            block.setType(type);
        }
        write();
        return true;
    }

    protected void write() {
    }

    public static class CraftChest extends CraftBlockState implements Chest {

        public CraftChest(CraftBlock block) {
            super(block);
        }

        @Override
        public Inventory getInventory() {
            // This is always one 27-slot inventory, made on first use; CraftBukkit gives the
            // joined 54 slots when another chest stands beside it.
            if (block.getTile() == null) {
                block.setTile(new Inventory(27));
            }
            return (Inventory) block.getTile();
        }
    }

    public static class CraftSign extends CraftBlockState implements Sign {

        private final String[] lines;

        public CraftSign(CraftBlock block) {
            super(block);
            String[] stored = (String[]) block.getTile();
            lines = stored == null ? new String[] { "", "", "", "" } : stored.clone();
        }

        @Override
        public String getLine(int index) {
            return lines[index];
        }

        @Override
        public void setLine(int index, String line) {
            lines[index] = line;
        }

        @Override
        protected void write() {
            block.setTile(lines.clone());
        }
    }

    public static class CraftCreatureSpawner extends CraftBlockState implements CreatureSpawner {

        public CraftCreatureSpawner(CraftBlock block) {
            super(block);
        }

        @Override
        public EntityType getSpawnedType() {
            // Null until a type is set, unlike CraftBukkit, where a spawner always reports one.
            return (EntityType) block.getTile();
        }

        @Override
        public void setSpawnedType(EntityType type) {
            block.setTile(type);
        }
    }
}
