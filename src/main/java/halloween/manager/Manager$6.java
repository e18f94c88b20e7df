package halloween.manager;

import halloween.config.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Handles one scare tick in the halloween world. While "setup.run action" is true, each player
 * there gets one random event per run, usually followed by a random line from "messages".
 */
class Manager$6 implements Runnable{
	
	@Override
	public void run() {
		for (Player p : Bukkit.getServer().getOnlinePlayers()){
			
			// Bukkit.getWorld gives null when that world is not loaded, so the comparison fails
			// and no player is affected.
			if(p.getWorld().equals(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + "_halloween"))){
				
				if(Config.cfg.getBoolean("setup.run action") == true){
					
					// Every branch draws a new number, so a branch is reached only after all
					// earlier draws missed. That gives about 14%, 12%, 10%, 9%, 8% and 7% for the
					// six branches, and about 40% for the zombie ring in the final else.
					if(new Random().nextInt(7) == 0){	
						// The bound is drawn again on each pass, so the bat count is not a single
						// 0–9 pick, and small counts are the common case.
						for(int bat = 0; bat < new Random().nextInt(10); bat++)
							p.getWorld().spawnEntity(p.getLocation(), EntityType.BAT);
						// The empty check is needed because nextInt(0) throws.
						if(Config.cfg.getStringList("messages") != null && !Config.cfg.getStringList("messages").isEmpty())
							p.sendMessage("[§cHerobrine§f] " + Config.cfg.getStringList("messages").get(new Random().nextInt(Config.cfg.getStringList("messages").size())));
						
					}else if(new Random().nextInt(7) == 1){
						
						// The offsets are 0–9 on x and z only, so the strike lands on the player
						// or toward the +x/+z side.
						p.getWorld().strikeLightningEffect(p.getLocation().add(new Random().nextInt(10), 0, new Random().nextInt(10)));
						if(Config.cfg.getStringList("messages") != null && !Config.cfg.getStringList("messages").isEmpty())
							p.sendMessage("[§cHerobrine§f] " + Config.cfg.getStringList("messages").get(new Random().nextInt(Config.cfg.getStringList("messages").size())));
						
					}else if(new Random().nextInt(7) == 2){
						
						p.getWorld().playEffect(p.getLocation(), Effect.EXPLOSION_HUGE, 4);
						p.getWorld().playSound(p.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 4.0F, 2.0F);
						if(Config.cfg.getStringList("messages") != null && !Config.cfg.getStringList("messages").isEmpty())
							p.sendMessage("[§cHerobrine§f] " + Config.cfg.getStringList("messages").get(new Random().nextInt(Config.cfg.getStringList("messages").size())));
						
					}else if(new Random().nextInt(7) == 3){
						
						// Arrays.asList wraps the array, so the shuffle reorders it in place.
						// Re-adding through addItem fills the first free slots, so original
						// positions are not kept and like stacks may merge.
						List<ItemStack> items = Arrays.asList(p.getInventory().getContents());
				        Collections.shuffle(items);
				        p.getInventory().clear();
				        for(ItemStack item : items) if(item != null) p.getInventory().addItem(item);
						if(Config.cfg.getStringList("messages") != null && !Config.cfg.getStringList("messages").isEmpty())
							p.sendMessage("[§cHerobrine§f] " + Config.cfg.getStringList("messages").get(new Random().nextInt(Config.cfg.getStringList("messages").size())));
						
					}else if(new Random().nextInt(7) == 4){
						
						p.getWorld().strikeLightningEffect(p.getLocation());
						// Health and food are set to 20 before the effects. 100 ticks is five
						// seconds, and amplifier 1 is level II.
						p.setHealth(20);
						p.setFoodLevel(20);
						p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 100, 1));
					    p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 100, 1));
					    p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 100, 1));
					    p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 100, 1));
					    p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 1));	
					    p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 100, 1));	
					    p.playSound(p.getLocation(), Sound.AMBIENT_CAVE, 1F, 1F);
					    p.playSound(p.getLocation(), Sound.ENTITY_ENDERMEN_AMBIENT, 1F, 1F);
					  	if(Config.cfg.getStringList("messages") != null && !Config.cfg.getStringList("messages").isEmpty())
							p.sendMessage("[§cHerobrine§f] " + Config.cfg.getStringList("messages").get(new Random().nextInt(Config.cfg.getStringList("messages").size())));
						
					}else if(new Random().nextInt(7) == 5){
						
						
						// These are the same kind of chained draws, so the cat hiss in the final
						// else plays about a third of the time.
						if(new Random().nextInt(7) == 0)
							p.playSound(p.getLocation(), Sound.AMBIENT_CAVE, 1F, 1F);
						else if(new Random().nextInt(7) == 1)
							p.playSound(p.getLocation(), Sound.WEATHER_RAIN, 1F, 1F);
						else if(new Random().nextInt(7) == 2)
							p.playSound(p.getLocation(), Sound.ENTITY_LIGHTNING_THUNDER, 1F, 1F);
						else if(new Random().nextInt(7) == 3)
							p.playSound(p.getLocation(), Sound.BLOCK_WOODEN_DOOR_CLOSE, 1F, 1F);
						else if(new Random().nextInt(7) == 4)
							p.playSound(p.getLocation(), Sound.BLOCK_WOODEN_DOOR_OPEN, 1F, 1F);
						else if(new Random().nextInt(7) == 5)
							p.playSound(p.getLocation(), Sound.ENTITY_ENDERDRAGON_GROWL, 1F, 1F);
						else if(new Random().nextInt(7) == 6)
							p.playSound(p.getLocation(), Sound.ENTITY_GHAST_SCREAM, 1F, 1F);
						else 
							p.playSound(p.getLocation(), Sound.ENTITY_CAT_HISS, 1F, 1F);
						
						
						if(Config.cfg.getStringList("messages") != null && !Config.cfg.getStringList("messages").isEmpty())
							p.sendMessage("[§cHerobrine§f] " + Config.cfg.getStringList("messages").get(new Random().nextInt(Config.cfg.getStringList("messages").size())));
						
					}else {
						ArrayList<Entity> spawned = new ArrayList<>();
				        // Eight zombies stand on a diamond two blocks out around the player.
				        spawned.add(p.getWorld().spawnEntity(p.getLocation().add(2, 0, 0), EntityType.ZOMBIE));
				        spawned.add(p.getWorld().spawnEntity(p.getLocation().add(1, 0, 1), EntityType.ZOMBIE));
				        spawned.add(p.getWorld().spawnEntity(p.getLocation().add(0, 0, 2), EntityType.ZOMBIE));
				        spawned.add(p.getWorld().spawnEntity(p.getLocation().add(-1, 0, 1), EntityType.ZOMBIE));
				        spawned.add(p.getWorld().spawnEntity(p.getLocation().add(-2, 0, 0), EntityType.ZOMBIE));
				        spawned.add(p.getWorld().spawnEntity(p.getLocation().add(-1, 0, -1), EntityType.ZOMBIE));
				        spawned.add(p.getWorld().spawnEntity(p.getLocation().add(0, 0, -2), EntityType.ZOMBIE));
				        spawned.add(p.getWorld().spawnEntity(p.getLocation().add(1, 0, -1), EntityType.ZOMBIE));
				        // After 40 ticks (two seconds) each zombie is set to zero health. The
				        // plugin is looked up by the name "Halloween".
				        Bukkit.getServer().getScheduler().runTaskLater(Bukkit.getPluginManager().getPlugin("Halloween"), new Runnable() {
				            @SuppressWarnings({ "deprecation" })
							public void run() {
				            	for(Entity zombie : spawned) ((LivingEntity) zombie).setHealth(0);
				                spawned.clear();
				            }
				        }, 40);
				        if(Config.cfg.getStringList("messages") != null && !Config.cfg.getStringList("messages").isEmpty())
							p.sendMessage("[§cHerobrine§f] " + Config.cfg.getStringList("messages").get(new Random().nextInt(Config.cfg.getStringList("messages").size())));
					}			
				}
			}
		}
	}
}
