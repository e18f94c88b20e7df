/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

/** Blocks and items with their Minecraft 1.10 ids. */
public enum Material {
    AIR(0), STONE(1), GRASS(2), DIRT(3), BEDROCK(7), WATER(8), STATIONARY_WATER(9), LAVA(10), STATIONARY_LAVA(11),
    GRAVEL(13), GLASS(20), GOLD_BLOCK(41), DOUBLE_STEP(43), MOSSY_COBBLESTONE(48), FIRE(51), MOB_SPAWNER(52),
    CHEST(54), WALL_SIGN(68), REDSTONE_TORCH_ON(76), PUMPKIN(86), NETHERRACK(87), SOUL_SAND(88),
    JACK_O_LANTERN(91), IRON_PICKAXE(257), FLINT_AND_STEEL(259), APPLE(260), BOW(261), DIAMOND(264),
    IRON_SWORD(267), DIAMOND_SWORD(276), IRON_HOE(292), LEATHER_CHESTPLATE(299), LEATHER_LEGGINGS(300),
    LEATHER_BOOTS(301), DIAMOND_HELMET(310), DIAMOND_CHESTPLATE(311), DIAMOND_LEGGINGS(312), DIAMOND_BOOTS(313),
    GOLDEN_APPLE(322), BUCKET(325), WATER_BUCKET(326), LAVA_BUCKET(327), CAKE(354), COOKIE(357), MELON(360),
    GOLD_NUGGET(371), SKULL_ITEM(397);

    private static final Map<Integer, Material> BY_ID = new HashMap<Integer, Material>();

    static {
        for (Material m : values()) {
            BY_ID.put(m.id, m);
        }
    }

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * An id that Bukkit knows but this enum leaves out gives null here, where Bukkit returns its
     * material.
     */
    public static Material getMaterial(int id) {
        return BY_ID.get(id);
    }
}
