/* Stand-in of a CraftBukkit 1.10 server: plain, renders nothing, written for the Halloween plug-in and its tests. */
package org.bukkit.craftbukkit.v1_10_R1.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_10_R1.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A player with no client: what it is sent is kept, and what it hears is shown in its world. */
public class CraftPlayer extends CraftLivingEntity implements Player {

    private final String name;
    private final boolean op;
    private final List<String> messages = new ArrayList<String>();
    private final PlayerInventory inventory = new PlayerInventory();
    private GameMode gameMode = GameMode.SURVIVAL;
    private int foodLevel = 20;

    public CraftPlayer(String name, boolean op) {
        super(EntityType.PLAYER);
        this.name = name;
        this.op = op;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    /** Ops have what plugin.yml does not default to false; others what it defaults to true. */
    @Override
    public boolean hasPermission(String permission) {
        String def = Bukkit.getPluginManager().getPermissionDefault(permission);
        return op ? !"false".equals(def) : "true".equals(def);
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    @Override
    public List<String> getMessages() {
        return messages;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand() {
        return inventory.getItemInMainHand();
    }

    @Override
    public void setItemInHand(ItemStack item) {
        inventory.setItemInMainHand(item);
    }

    /** There is no client to send it to. */
    @Override
    public void updateInventory() {
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    @Override
    public void setFoodLevel(int level) {
        foodLevel = level;
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        ((CraftWorld) getWorld()).show(sound, location);
    }
}
