/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit.entity;

public interface Horse extends LivingEntity {

    enum Variant { HORSE, UNDEAD_HORSE, SKELETON_HORSE }

    Variant getVariant();

    void setVariant(Variant variant);

    void setBreed(boolean breed);

    void setTamed(boolean tamed);
}
