/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit.potion;

public class PotionEffect {

    private final PotionEffectType type;
    private final int amplifier;

    /** An effect lasts here until it is removed; nothing ticks it down or draws it. */
    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        this.amplifier = amplifier;
    }

    public int getAmplifier() {
        return amplifier;
    }

    public PotionEffectType getType() {
        return type;
    }
}
