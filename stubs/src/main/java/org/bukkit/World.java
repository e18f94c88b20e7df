/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface World {

    /**
     * Only NORMAL exists here, while Bukkit's World.Environment also has NETHER and THE_END.
     */
    enum Environment { NORMAL }

    String getName();

    long getSeed();

    Block getBlockAt(int x, int y, int z);

    int getBlockTypeIdAt(int x, int y, int z);

    int getHighestBlockYAt(int x, int z);

    Block getHighestBlockAt(int x, int z);

    Chunk getChunkAt(int x, int z);

    Chunk getChunkAt(Location location);

    Chunk[] getLoadedChunks();

    Location getSpawnLocation();

    boolean setSpawnLocation(int x, int y, int z);

    long getFullTime();

    void setFullTime(long time);

    boolean hasStorm();

    void setStorm(boolean storm);

    int getAnimalSpawnLimit();

    void setAnimalSpawnLimit(int limit);

    int getMonsterSpawnLimit();

    void setMonsterSpawnLimit(int limit);

    List<Player> getPlayers();

    List<LivingEntity> getLivingEntities();

    Entity spawnEntity(Location location, EntityType type);

    void playEffect(Location location, Effect effect, int data);

    void playEffect(Location location, Effect effect, int data, int radius);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void strikeLightning(Location location);

    void strikeLightningEffect(Location location);

    boolean createExplosion(Location location, float power);

    void dropItemNaturally(Location location, ItemStack item);
}
