/* Stand-in of a CraftBukkit 1.10 server: plain, renders nothing, written for the Halloween plug-in and its tests. */
package org.bukkit.craftbukkit.v1_10_R1.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Bat;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** Health starts at 20; at 0 the entity is dead. Nothing here picks up items, despawns or shows a name. */
public class CraftLivingEntity extends CraftEntity implements LivingEntity {

    /**
     * Every kind starts at 20 here; in the game it depends on the mob, such as 40 for an enderman.
     */
    private double health = 20;
    private double maxHealth = 20;
    private final EntityEquipment equipment = new EntityEquipment();
    private final Map<PotionEffectType, PotionEffect> effects = new HashMap<PotionEffectType, PotionEffect>();

    public CraftLivingEntity(EntityType type) {
        super(type);
    }

    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        if (health < 0 || health > maxHealth) {
            throw new IllegalArgumentException("Health must be between 0 and " + maxHealth);
        }
        this.health = health;
        if (health == 0) {
            // Dies at once with no EntityDeathEvent or drops, unlike CraftBukkit, which fires that
            // event.
            remove();
        }
    }

    @Override
    public double getMaxHealth() {
        return maxHealth;
    }

    @Override
    public void setMaxHealth(double health) {
        // No check here, while CraftBukkit rejects a maximum of 0 or less.
        maxHealth = health;
        this.health = Math.min(this.health, health);
    }

    @Override
    public void damage(double amount) {
        // Health drops directly, with no EntityDamageEvent as CraftBukkit fires.
        setHealth(Math.max(0, health - amount));
    }

    @Override
    public EntityEquipment getEquipment() {
        return equipment;
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        // Replaces an existing effect of the type and returns true; CraftBukkit keeps it and
        // returns false.
        effects.put(effect.getType(), effect);
        return true;
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    @Override
    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }

    /** A copy, so effects may be removed while it is walked. */
    @Override
    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<PotionEffect>(effects.values());
    }

    @Override
    public void setCanPickupItems(boolean pickup) {
    }

    @Override
    public void setRemoveWhenFarAway(boolean remove) {
    }

    @Override
    public void setCustomNameVisible(boolean visible) {
    }

    public static class CraftZombie extends CraftLivingEntity implements Zombie {

        public CraftZombie() {
            super(EntityType.ZOMBIE);
        }

        /** Only the look changes, and nothing is drawn here. */
        @Override
        public void setBaby(boolean baby) {
        }

        @Override
        public void setVillager(boolean villager) {
        }
    }

    public static class CraftSkeleton extends CraftLivingEntity implements Skeleton {

        public CraftSkeleton() {
            super(EntityType.SKELETON);
        }
    }

    public static class CraftSpider extends CraftLivingEntity implements Spider {

        public CraftSpider() {
            super(EntityType.SPIDER);
        }
    }

    public static class CraftCreeper extends CraftLivingEntity implements Creeper {

        public CraftCreeper() {
            super(EntityType.CREEPER);
        }
    }

    public static class CraftEnderman extends CraftLivingEntity implements Enderman {

        public CraftEnderman() {
            super(EntityType.ENDERMAN);
        }
    }

    public static class CraftWitch extends CraftLivingEntity implements Witch {

        public CraftWitch() {
            super(EntityType.WITCH);
        }
    }

    public static class CraftBat extends CraftLivingEntity implements Bat {

        public CraftBat() {
            super(EntityType.BAT);
        }
    }

    public static class CraftHorse extends CraftLivingEntity implements Horse {

        private Variant variant = Variant.HORSE;

        public CraftHorse() {
            super(EntityType.HORSE);
        }

        @Override
        public Variant getVariant() {
            return variant;
        }

        @Override
        public void setVariant(Variant variant) {
            this.variant = variant;
        }

        /** Nothing here breeds or rides a horse. */
        @Override
        public void setBreed(boolean breed) {
        }

        @Override
        public void setTamed(boolean tamed) {
        }
    }
}
