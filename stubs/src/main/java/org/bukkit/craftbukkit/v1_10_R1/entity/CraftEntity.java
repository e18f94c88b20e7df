/* Stand-in of a CraftBukkit 1.10 server: plain, renders nothing, written for the Halloween plug-in and its tests. */
package org.bukkit.craftbukkit.v1_10_R1.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_10_R1.CraftWorld;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class CraftEntity implements Entity {

    private final EntityType type;
    private Location location;
    private String customName;
    private boolean dead;

    public CraftEntity(EntityType type) {
        this.type = type;
    }

    @Override
    public EntityType getType() {
        return type;
    }

    @Override
    public World getWorld() {
        // Before the first teleport, location is null and this throws; a CraftBukkit entity always
        // has a world.
        return location.getWorld();
    }

    @Override
    public Location getLocation() {
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(),
                location.getYaw(), location.getPitch());
    }

    /** Moves the entity, also into another world's list. */
    @Override
    public boolean teleport(Location to) {
        // Always succeeds here, even for a dead entity, where CraftBukkit returns false.
        if (location != null) {
            ((CraftWorld) location.getWorld()).entities.remove(this);
        }
        location = new Location(to.getWorld(), to.getX(), to.getY(), to.getZ(), to.getYaw(), to.getPitch());
        ((CraftWorld) to.getWorld()).entities.add(this);
        return true;
    }

    @Override
    public String getCustomName() {
        return customName;
    }

    @Override
    public void setCustomName(String name) {
        customName = name;
    }

    @Override
    public boolean isDead() {
        return dead;
    }

    /** The entity dies and leaves its world. */
    protected void remove() {
        dead = true;
        ((CraftWorld) getWorld()).entities.remove(this);
    }

    public static class CraftArrow extends CraftEntity implements Arrow {

        private LivingEntity shooter;

        public CraftArrow() {
            super(EntityType.ARROW);
        }

        @Override
        public LivingEntity getShooter() {
            return shooter;
        }

        @Override
        public void setShooter(LivingEntity shooter) {
            this.shooter = shooter;
        }
    }
}
