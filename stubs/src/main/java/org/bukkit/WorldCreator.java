/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit;

import org.bukkit.generator.ChunkGenerator;

public class WorldCreator {

    private final String name;
    private long seed;
    private ChunkGenerator generator;

    public WorldCreator(String name) {
        this.name = name;
    }

    public static WorldCreator name(String name) {
        return new WorldCreator(name);
    }

    public WorldCreator seed(long seed) {
        this.seed = seed;
        return this;
    }

    /** Every world here is NORMAL. */
    public WorldCreator environment(World.Environment environment) {
        return this;
    }

    public WorldCreator generator(ChunkGenerator generator) {
        this.generator = generator;
        return this;
    }

    public String name() {
        return name;
    }

    public long seed() {
        return seed;
    }

    public ChunkGenerator generator() {
        return generator;
    }
}
