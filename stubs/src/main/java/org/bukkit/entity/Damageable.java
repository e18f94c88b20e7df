/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit.entity;

public interface Damageable extends Entity {

    double getHealth();

    /** At 0 the entity is dead; above the maximum it throws. */
    void setHealth(double health);

    double getMaxHealth();

    void setMaxHealth(double health);

    void damage(double amount);
}
