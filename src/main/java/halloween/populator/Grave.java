/*
 * Sometimes builds a graveyard that grows from a chunk's corner. It lays out a grid of graves,
 * each made of a ground slab, a buried loot chest in some cases, a three-high slab headstone and a
 * named sign. It then places a randomly typed mob spawner at the grid's centre. Heights come from
 * getHeight column by column, so graves follow the terrain. Sign names come from the inner
 * RandomName, which is filled when the populator is built and cycled on each sign.
 */
package halloween.populator;

import halloween.manager.Manager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.block.Sign;
import org.bukkit.entity.EntityType;
import org.bukkit.generator.BlockPopulator;

public class Grave extends BlockPopulator {

    /**
     * One name list per Grave instance; player files are read when Grave is constructed.
     */
    private RandomName randName = new RandomName();

    @Override
	public void populate(World world, Random rand, Chunk chunk) {
        // nextInt(500) values 0 to 20 pass, a 21 in 500 (4.2%) chance per chunk.
        if (rand.nextInt(500) <= 20) {

            // start at the chunk corner and make sure the surface there is grass
            int x = chunk.getX() * 16;
            int z = chunk.getZ() * 16;
            int y = 128;
            while ((y > 30) && (world.getBlockTypeIdAt(x, y - 1, z) == Material.AIR.getId())) {
                y--;
            }
            y--;

            Block block = world.getHighestBlockAt(x, z);
            if (block.getRelative(BlockFace.DOWN).getType().equals(Material.GRASS)) {

                // dont create graveyards on lava
                if (world.getBlockTypeIdAt(x, getHeight(world, x, y, z) - 1, z) == Material.LAVA.getId() || world.getBlockTypeIdAt(x, getHeight(world, x, y, z) - 1, z) == Material.STATIONARY_LAVA.getId()) {
                    return;
                }

                // sizeX ends as 2*rows+2 (8 to 14), giving rows grave positions along x at offsets
                // 2 to 2*rows; rows 3 gives 8 and graves at x+2, x+4, x+6.
                int sizeX = 0;
                int sizeZ = 2;

                // spacing along x
                for (int i = 0, rows = rand.nextInt(4) + 3; i < rows; i++) {
                    sizeX += 2;
                }
                sizeX += 2;

                // spacing along z
                for (int i = 0, rows = rand.nextInt(4) + 3; i < rows; i++) {
                    sizeZ += 4;
                }
                // sizeZ ends as 4*rows+4 (16 to 28), giving rows+1 graves spaced 4 apart, each
                // using k to k+2; rows 3 gives 16 and graves at z+2, z+6, z+10, z+14.
                sizeZ += 2;

                // run through all positions in this placement of graveyard
                for (int i = x + 2; i < (x + sizeX); i += 2) {
                    for (int k = z + 2; k < (z + sizeZ); k += 4) {

                        // get the top layer of the world at this position..
                        int j = getHeight(world, i, y, k);

                        int data = (rand.nextInt(2) == 0 ? 3 : 5); // double slab variant
                        boolean coffin = (rand.nextInt(8) == 0); // chance to get coffin along with caption

                        // populate ground (dont want to have lava in there now)
                        if (!world.getBlockAt(i, j, k).getType().equals(Material.LAVA)) {

                            world.getBlockAt(i, j - 1, k).setTypeIdAndData(Material.DOUBLE_STEP.getId(), (byte) data, false);

                            if (coffin) {
                                // The coffin sits one block under the ground slab, so it ends up
                                // buried beneath it.
                                world.getBlockAt(i, j - 2, k).setType(Material.CHEST);

                                // get the chest state and fill it with loot
                                // The chest must be placed first so getState returns a chest state
                                // for this block.
                                org.bukkit.block.Chest chest = (org.bukkit.block.Chest) world.getBlockAt(i, j - 2, k).getState();
                                if (chest != null) {
                                    Block c = chest.getBlock();
                                    Manager.fillChest(c);
                                }
                            }

                            // Height is re-read for the next column because the ground may step
                            // there; the headstone at k+2 reuses this same j rather than its own
                            // column's height.
                            j = getHeight(world, i, y, k + 1);
                            world.getBlockAt(i, j - 1, k + 1).setTypeIdAndData(Material.DOUBLE_STEP.getId(), (byte) data, false);
                            // Slabs at j-1, j and j+1 in column k+2 stack into a headstone behind
                            // the sign.
                            world.getBlockAt(i, j - 0, k + 2).setTypeIdAndData(Material.DOUBLE_STEP.getId(), (byte) data, false);
                            world.getBlockAt(i, j - 1, k + 2).setTypeIdAndData(Material.DOUBLE_STEP.getId(), (byte) data, false);
                            world.getBlockAt(i, j + 1, k + 2).setTypeIdAndData(Material.DOUBLE_STEP.getId(), (byte) data, false);

                            // add sign
                            world.getBlockAt(i, j + 1, k + 1).setType(Material.WALL_SIGN);
                            // The state is read after the type is set; the instanceof check skips
                            // the text if the block did not become a sign.
                            BlockState bs = world.getBlockAt(i, j + 1, k + 1).getState();
                            if (bs instanceof Sign) {
                                String personDied = randName.getNextPerson();
                                ((Sign) bs).setLine(1, personDied);
                                ((Sign) bs).setLine(2, "R.I.P");
                                // setLine indices 1 and 2 are the sign's second and third lines;
                                // update(true) forces the text onto the block.
                                bs.update(true);
                            }
                        }
                    }
                }

                // spawner position
                x += (sizeX / 2);
                // Half the sizes reaches the grid's middle; sizeX 8 and sizeZ 16 put the spawner
                // at x+4, z+8.
                z += (sizeZ / 2);
                y = getHeight(world, x, y, z);

                // set spawner
                world.getBlockAt(x, y, z).setType(Material.MOB_SPAWNER);
                CreatureSpawner mobspawner = (CreatureSpawner) world.getBlockAt(x, y, z).getState();
                // Each value 0 to 7 picks one mob type, so every type has 1 in 8 odds.
                int i = rand.nextInt(8);
                if (i == 0) mobspawner.setSpawnedType(EntityType.SKELETON);
                if (i == 1) mobspawner.setSpawnedType(EntityType.ZOMBIE);
                if (i == 2) mobspawner.setSpawnedType(EntityType.SILVERFISH);
                if (i == 3) mobspawner.setSpawnedType(EntityType.SPIDER);
                if (i == 4) mobspawner.setSpawnedType(EntityType.CAVE_SPIDER);
                if (i == 5) mobspawner.setSpawnedType(EntityType.CREEPER);
                if (i == 6) mobspawner.setSpawnedType(EntityType.ENDERMAN);
                if (i == 7) mobspawner.setSpawnedType(EntityType.BLAZE);
            }
        }
    }

    public int getHeight(World world, int x, int y, int z) {
        return world.getHighestBlockYAt(x, z);
    }

    public class RandomName {

        private int lastName = 0;
        private ArrayList<String> Persons = new ArrayList<String>();

        public RandomName() {
            final Iterator<World> worldIterator = Bukkit.getWorlds().iterator();
            while (worldIterator.hasNext()) {
                final World world = worldIterator.next();
                // Each <player>.dat file under <world>/players contributes its name with the
                // 4-character .dat suffix cut off.
                File path = new File(world.getName() + "/players/");
                if (path.exists() && path.listFiles().length != 0) {
                    for (final File file : path.listFiles()) {
                        if (file.getName().endsWith(".dat")) {
                            Persons.add(file.getName().substring(0, file.getName().length() - 4));
                        }
                    }
                }
            }
            // The fixed names follow any player names, so the list holds at least 14 entries.
            Persons.add("Xx_Ghoul_xX");
            Persons.add("Notch");
            Persons.add("Jeb_");
            Persons.add("Herobrine");
            Persons.add("Jason");
            Persons.add("Samuel");
            Persons.add("Garrick");
            Persons.add("Geffrey");
            Persons.add("Shannon");
            Persons.add("Jonathan");
            Persons.add("Jerry");
            Persons.add("Bob");
            Persons.add("Johny");
            Persons.add("Bruce");
        }

        public String getNextPerson() {
            // Incrementing before reading makes the first call return index 1; with only the fixed
            // names the first sign reads Notch, and after Bruce (index 13) it wraps to
            // Xx_Ghoul_xX.
            lastName++;
            if (lastName >= Persons.size()) lastName = 0;
            return Persons.get(lastName);
        }
    }
}
