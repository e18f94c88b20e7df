/*
 * Keeps the static helpers of a Bukkit plugin built around a world named "Halloween". It saves and
 * restores one return point per player in Config.pot, tracks chest spots, fills chests with random
 * loot, loads and unloads that world, and spawns costumed zombies and timed scare effects. Chest
 * spots live both in the shared list chests and in Halloween/data/chests.dat, one "x,y,z" line
 * each. loadChest fills the list and starts a 30-tick cycle in which tickChest drops spots that
 * are no longer chests and puts smoke on the rest. time and Actions start repeating tasks that
 * look up the Halloween world by name on each run, and every task is scheduled under the plugin
 * named "Halloween".
 */
package halloween.manager;

import halloween.config.Config;
import halloween.generator.Generator;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Manager {

	/**
	 * Registered chest spots, shared by loadChest, registerChest, unregisterChest and tickChest
	 * and kept in step with chests.dat; removal matches with Location.equals, so world and exact
	 * coordinates must both agree.
	 */
	public static ArrayList<Location> chests = new ArrayList<Location>();

	public static Map<Player, Long> PlayerApple = new HashMap<Player, Long>();

	/**
	 * Stores the player's world name, coordinates, yaw and pitch under "normal world
	 * portal.<player name>.", so each player has one saved spot that a later call overwrites;
	 * Config.loadCfg runs after the writes.
	 */
	@SuppressWarnings("deprecation")
	public static void Normal_World_Set_Teleport(Player p) {
		Location loc = p.getLocation();
		String prefix = "normal world portal." + p.getName() + ".";
		Config.pot.set(prefix + "world", loc.getWorld().getName());
		Config.pot.set(prefix + "x", loc.getX());
		Config.pot.set(prefix + "y", loc.getY());
		Config.pot.set(prefix + "z", loc.getZ());
		Config.pot.set(prefix + "yaw", loc.getYaw());
		Config.pot.set(prefix + "pitch", loc.getPitch());
		Config.loadCfg();
	}

	/**
	 * Rebuilds the spot saved by Normal_World_Set_Teleport and teleports the player there shifted
	 * 2 blocks along +z; a spot saved at z 100.5 lands at z 102.5. Numeric keys that were never
	 * saved read as 0.
	 */
	@SuppressWarnings("deprecation")
	public static void Normal_World_Teleport(Player p) {
		String prefix = "normal world portal." + p.getName() + ".";
		World w = Bukkit.getWorld(Config.pot.getString(prefix + "world"));
		double x = Config.pot.getDouble(prefix + "x");
		double y = Config.pot.getDouble(prefix + "y");
		double z = Config.pot.getDouble(prefix + "z");
		double yaw = Config.pot.getDouble(prefix + "yaw");
		double pitch = Config.pot.getDouble(prefix + "pitch");
		Location loc = new Location(w, x, y, z + 2.0, (float) yaw, (float) pitch);
		p.teleport(loc);
	}

	/**
	 * Same as Normal_World_Set_Teleport but under the "halloween world portal." prefix, so the
	 * point for this world is kept apart from the normal-world one.
	 */
	@SuppressWarnings("deprecation")
	public static void Halloween_Set_Teleport(Player p) {
		Location loc = p.getLocation();
		String prefix = "halloween world portal." + p.getName() + ".";
		Config.pot.set(prefix + "world", loc.getWorld().getName());
		Config.pot.set(prefix + "x", loc.getX());
		Config.pot.set(prefix + "y", loc.getY());
		Config.pot.set(prefix + "z", loc.getZ());
		Config.pot.set(prefix + "yaw", loc.getYaw());
		Config.pot.set(prefix + "pitch", loc.getPitch());
		Config.loadCfg();
	}

	/**
	 * Reads the spot from Halloween_Set_Teleport and teleports there, again moved 2 blocks along
	 * +z from the saved z.
	 */
	@SuppressWarnings("deprecation")
	public static void Halloween_Teleport(Player p) {
		String prefix = "halloween world portal." + p.getName() + ".";
		World w = Bukkit.getWorld(Config.pot.getString(prefix + "world"));
		double x = Config.pot.getDouble(prefix + "x");
		double y = Config.pot.getDouble(prefix + "y");
		double z = Config.pot.getDouble(prefix + "z");
		double yaw = Config.pot.getDouble(prefix + "yaw");
		double pitch = Config.pot.getDouble(prefix + "pitch");
		Location loc = new Location(w, x, y, z + 2.0, (float) yaw, (float) pitch);
		p.teleport(loc);
	}

	/**
	 * True only when all four blocks at the player's foot level, offset by x1 and x2 along x and
	 * by z1 and z2 along z, are soul sand; each test starts from a fresh getLocation, so offsets
	 * never add up. With 1, -1, 1, -1 it checks the four blocks beside the player.
	 */
	public static boolean frameCheck(Player p, int x1, int x2, int z1, int z2) {
		if ((p.getLocation().add(x1, 0.0D, 0.0D).getBlock().getType() == Material.SOUL_SAND)
				&& (p.getLocation().add(0.0D, 0.0D, z1).getBlock().getType() == Material.SOUL_SAND)
				&& (p.getLocation().add(x2, 0.0D, 0.0D).getBlock().getType() == Material.SOUL_SAND)
				&& (p.getLocation().add(0.0D, 0.0D, z2).getBlock().getType() == Material.SOUL_SAND)) {
			return true;
		}
		return false;
	}

	/**
	 * Schedules one tickChest on the main thread 30 ticks later (1.5 s at 20 ticks per second);
	 * tickChest calls this again, so one call keeps a cycle going, and each further call starts
	 * another parallel cycle.
	 */
	@SuppressWarnings("deprecation")
	public static void runChest() {
		Bukkit.getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("Halloween"),
				new Runnable() {
					@Override
					public void run() {
						tickChest(Bukkit.getWorld("Halloween"));
					}
				}, 30L);
	}

	/**
	 * Reads chests.dat relative to the server's working directory, creating it empty if absent,
	 * and rebuilds chests with one Location in the Halloween world per line of three
	 * comma-separated integers.
	 */
	public static void loadChest() {
		File path = new File("Halloween/data/chests.dat");
		try {
			if (!path.exists()) {
				path.getParentFile().mkdirs();
				path.createNewFile();
			}
			BufferedReader br = new BufferedReader(new InputStreamReader(new DataInputStream(new FileInputStream(path))));
			// The list is filled anew from the file, so it holds each spot of chests.dat once.
			Manager.chests.clear();
			String line;
			while ((line = br.readLine()) != null) {
				// Lines with no comma, such as the blank first line that registerChest's leading
				// newLine leaves, are skipped, and lines with other than three fields are ignored;
				// a field that is not an integer throws, the catch prints it, and the list keeps
				// only the lines read before it.
				if (line.contains(",")) {
					String[] split = line.split(",");
					if (split.length == 3) {
						Manager.chests.add(new Location(Bukkit.getWorld("Halloween"), Integer.parseInt(split[0]),
								Integer.parseInt(split[1]), Integer.parseInt(split[2])));
					}
				}
			}
			br.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even after a failed read, so the tick cycle starts with whatever the list holds.
		runChest();
	}

	/**
	 * Appends the block coordinates of loc to the file, then adds loc itself to the list; the list
	 * keeps any fractional coordinates while the file keeps whole blocks. The same spot registered
	 * twice gives two lines and two entries.
	 */
	public static void registerChest(Location loc) {
		File path = new File("Halloween/data/chests.dat");
		try {
			if (!path.exists()) {
				path.getParentFile().mkdirs();
				path.createNewFile();
			}
			BufferedWriter bw = new BufferedWriter(new FileWriter(path, true));
			// The line break is written before the entry, so the file begins with a blank line and
			// never ends on a partial line; loadChest skips that blank line.
			bw.newLine();
			bw.write(loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ());
			bw.close();
			Manager.chests.add(loc);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rewrites chests.dat from scratch with every listed spot that is not equal to location, then
	 * takes location out of the list.
	 */
	public static void unregisterChest(Location location) {
		File path = new File("Halloween/data/chests.dat");
		try {
			if (!path.exists()) {
				path.getParentFile().mkdirs();
				path.createNewFile();
			}
			// false truncates the file, so the loop below must write every spot that is to be
			// kept.
			BufferedWriter bw = new BufferedWriter(new FileWriter(path, false));
			for (Location loc : Manager.chests) {
				if (!loc.equals(location)) {
					bw.newLine();
					bw.write(loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ());
				}
			}
			bw.close();
			Manager.chests.remove(location);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Calls runChest first, so the next tick is already scheduled even if something later in this
	 * run throws.
	 */
	public static void tickChest(World w) {
		runChest();
		// Iterates a copy because unregisterChest removes from Manager.chests, and changing the
		// live list while iterating it would throw ConcurrentModificationException.
		ArrayList<Location> chests = (ArrayList<Location>) Manager.chests.clone();
		for (Location loc : chests) {
			// A spot whose block is no longer a chest, for example one that was broken, leaves
			// file and list; only chests whose chunk is loaded get one extinguish effect and nine
			// smoke effects with data 1 to 9.
			if (loc.getBlock().getType() != Material.CHEST) {
				unregisterChest(loc);
			}
			else if (w.getChunkAt(loc).isLoaded()) {
				w.playEffect(loc, Effect.EXTINGUISH, 0);
				for (int i = 1; i < 10; i++) {
					w.playEffect(loc, Effect.SMOKE, i);
				}
			}
		}
	}

	/**
	 * Starts a task that runs after 20 ticks and then every 20 ticks, keeping the Halloween world
	 * at full time 18000 with no animals, the configured monster limit and no storm; the limit is
	 * read each run, so a changed config value applies within a second. Each call adds another
	 * such task.
	 */
	@SuppressWarnings("deprecation")
	public static synchronized void time() {
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("Halloween"),
				new Runnable() {
					@Override
					public void run() {
						Bukkit.getWorld("Halloween").setFullTime(18000L);
						Bukkit.getWorld("Halloween").setAnimalSpawnLimit(0);
						Bukkit.getWorld("Halloween")
								.setMonsterSpawnLimit(Config.cfg.getInt("setup.mob spawn limit"));
						Bukkit.getWorld("Halloween").setStorm(false);
					}
				}, 20L, 20L);
	}

	/**
	 * Deletes depth first, children before their directory, because File.delete fails on a
	 * non-empty directory; the result is only that of the final delete of dir, so a child that
	 * stayed behind shows up as false here.
	 */
	public static boolean deleteWorld(File dir) {
		if (dir.isDirectory()) {
			File[] files = dir.listFiles();
			// listFiles can return null on an I/O error even for a directory, and this loop would
			// then throw.
			for (File aktFile : files) {
				deleteWorld(aktFile);
			}
		}
		return dir.delete();
	}

	/**
	 * Builds a normal-environment creator with Generator(0L) and the seed "setup.seed"; an already
	 * loaded world is returned as is, so generator and seed only matter when createWorld runs,
	 * which loads an existing folder or makes a new world.
	 */
	public static World loadWorld(String world) {
		WorldCreator wc = new WorldCreator(world);
		wc.environment(World.Environment.NORMAL);
		wc.generator(new Generator(0L));
		wc.seed(Config.cfg.getLong("setup.seed"));
		if (!isLoadedWorld(world)) {
			return Bukkit.getServer().createWorld(wc);
		}
		return Bukkit.getWorld(world);
	}

	/**
	 * Case-sensitive name match over the server's loaded worlds, true on the first hit.
	 */
	static boolean isLoadedWorld(String world) {
		for (World w : Bukkit.getServer().getWorlds()) {
			if (w.getName().equals(world)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Moves every player to the spawn of the server's first world, unloads each loaded chunk, then
	 * unloads the world with saving; players leave first because Bukkit refuses to unload a world
	 * with players in it. Returns false when no world of that name is loaded or Bukkit refuses.
	 */
	public static boolean unloadWorld(String world) {
		if (isLoadedWorld(world)) {
			World w = Bukkit.getWorld(world);
			for (Player p : w.getPlayers()) {
				p.teleport(Bukkit.getWorlds().get(0).getSpawnLocation());
			}
			for (Chunk c : w.getLoadedChunks()) {
				c.unload();
			}
			return Bukkit.unloadWorld(w, true);
		}
		return false;
	}

	/**
	 * Both branches pick uniformly from the same eight materials and differ only in the flag
	 * handed to getItem, which is true with chance 7 in 12.
	 */
	public static ItemStack getRandomItem() {
		if (new Random().nextInt(12) < 7) {
			return getItem(getAllowedMaterials().get(new Random().nextInt(getAllowedMaterials().size())), true);
		}
		return getItem(getAllowedMaterials().get(new Random().nextInt(getAllowedMaterials().size())), false);
	}

	/**
	 * Returns a plain stack of one m with no meta.
	 */
	@SuppressWarnings("deprecation")
	public static ItemStack getItem(Material m, boolean b) {
		return new ItemStack(m);
	}

	/**
	 * Builds a new list on each call, so a caller may change its copy; getRandomItem builds it
	 * twice per pick.
	 */
	public static List<Material> getAllowedMaterials() {
		List<Material> materials = new ArrayList<Material>();
		materials.add(Material.DIAMOND_CHESTPLATE);
		materials.add(Material.IRON_PICKAXE);
		materials.add(Material.FLINT_AND_STEEL);
		materials.add(Material.IRON_SWORD);
		materials.add(Material.DIAMOND_LEGGINGS);
		materials.add(Material.DIAMOND_BOOTS);
		materials.add(Material.WATER_BUCKET);
		materials.add(Material.DIAMOND_HELMET);
		return materials;
	}

	/**
	 * Makes the block a chest and puts 0 to 8 random items into random slots; slots can repeat, so
	 * a later item replaces an earlier one and the chest may hold fewer items than were drawn.
	 */
	@SuppressWarnings("deprecation")
	public static void fillLootChest(Block b) {
		b.setType(Material.CHEST);
		Chest c = (Chest) b.getState();
		int amount = new Random().nextInt(9);
		Inventory inv = c.getInventory();
		for (int i = 0; i < amount; i++) {
			int slot = new Random().nextInt(inv.getSize());
			ItemStack item = getRandomItem();
			inv.setItem(slot, item);
		}
	}

	/**
	 * Makes the block a chest and places 0 to 5 stacks drawn from six materials, the i-th stack
	 * holding i+1 items, so five draws give stacks of 1, 2, 3, 4 and 5; random slots may replace
	 * what fillLootChest put there.
	 */
	@SuppressWarnings("deprecation")
	public static void fillTreasureChest(Block b) {
		b.setType(Material.CHEST);
		Chest c = (Chest) b.getState();

		int amount = new Random().nextInt(6);

		List<Material> treasure = new ArrayList<Material>();

		treasure.add(Material.NETHERRACK);
		treasure.add(Material.SOUL_SAND);
		treasure.add(Material.REDSTONE_TORCH_ON);
		treasure.add(Material.MOSSY_COBBLESTONE);
		treasure.add(Material.GOLD_BLOCK);
		treasure.add(Material.DIAMOND);
		Inventory inv = c.getInventory();
		for (int i = 0; i < amount; i++) {
			int slot = new Random().nextInt(inv.getSize());
			inv.setItem(slot,
					new ItemStack(treasure.get(new Random().nextInt(treasure.size())), i + 1));
		}
	}

	/**
	 * With chance 8 in 30 (draws 0 to 7), makes the block a chest and puts one glass named "Jump
	 * and Run" with damage value 1 into a random slot, over any item already there.
	 */
	public static void glass(Block b)
	{
		if (new Random().nextInt(30) <= 7)
		{
			b.setType(Material.CHEST);

			Chest c = (Chest) b.getState();

			Inventory inv = c.getInventory();

			ItemStack glass = new ItemStack(Material.GLASS, 1);

			ItemMeta im = glass.getItemMeta();

			im.setDisplayName(ChatColor.RED + "Jump and Run");
			glass.setDurability((short) 1);

			glass.setItemMeta(im);

			inv.setItem(new Random().nextInt(inv.getSize()), glass);
		}
	}

	/**
	 * Same pattern as glass: with chance 8 in 30 a golden apple with damage value 1 named "Apple
	 * of Death" goes into a random slot.
	 */
	public static void apple(Block b)
	{
		if (new Random().nextInt(30) <= 7)
		{
			b.setType(Material.CHEST);

			Chest c = (Chest) b.getState();

			Inventory inv = c.getInventory();

			ItemStack apple = new ItemStack(Material.GOLDEN_APPLE, 1);

			ItemMeta im = apple.getItemMeta();

			im.setDisplayName(ChatColor.RED + "Apple of Death");
			apple.setDurability((short) 1);

			apple.setItemMeta(im);

			inv.setItem(new Random().nextInt(inv.getSize()), apple);
		}
	}

	/**
	 * Same pattern as glass: with chance 8 in 30 a bow with damage value 1 named "Bow of
	 * Teleporting" goes into a random slot.
	 */
	public static void bow(Block b)
	{
		if (new Random().nextInt(30) <= 7)
		{
			b.setType(Material.CHEST);

			Chest c = (Chest) b.getState();

			Inventory inv = c.getInventory();

			ItemStack bow = new ItemStack(Material.BOW, 1);

			ItemMeta im = bow.getItemMeta();

			im.setDisplayName(ChatColor.RED + "Bow of Teleporting");
			bow.setDurability((short) 1);

			bow.setItemMeta(im);

			inv.setItem(new Random().nextInt(inv.getSize()), bow);
		}
	}

	/**
	 * The first two calls always leave a chest with loot; the last three each add their special
	 * item with chance 8 in 30, each able to replace an item placed earlier.
	 */
	public static void fillChest(Block b) {
		fillLootChest(b);

		fillTreasureChest(b);

		apple(b);

		bow(b);

		glass(b);
	}

	/**
	 * Spawns an adult zombie named Wraith with a wither skull, a dark grey leather chestplate and
	 * an iron hoe, none of which drop, plus effects lasting Integer.MAX_VALUE ticks, then starts
	 * its particle and sound loops.
	 */
	@SuppressWarnings("deprecation")
	public static void spawnWraith(Location loc) {
		ItemStack stack = new ItemStack(Material.LEATHER_CHESTPLATE, 1, (short) 32283);
		LeatherArmorMeta meta = (LeatherArmorMeta) stack.getItemMeta();
		meta.setColor(Color.fromRGB(52, 52, 52));
		stack.setItemMeta(meta);
		final Zombie wraith = (Zombie) loc.getWorld().spawnEntity(loc, EntityType.ZOMBIE);

		wraith.setCustomName("Wraith");
		wraith.getEquipment().setHelmet(new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.WITHER.ordinal()));

		wraith.getEquipment().setChestplate(stack);
		wraith.getEquipment().setLeggings(null);
		wraith.getEquipment().setBoots(null);
		wraith.getEquipment().setChestplate(stack);

		wraith.getEquipment().setItemInHand(new ItemStack(Material.IRON_HOE, 1));

		wraith.getEquipment().setHelmetDropChance(0.0F);
		wraith.getEquipment().setChestplateDropChance(0.0F);
		wraith.getEquipment().setItemInHandDropChance(0.0F);

		wraith.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 2));

		wraith.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 1));

		wraith.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 10));

		wraith.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, Integer.MAX_VALUE, 1));

		wraith.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, Integer.MAX_VALUE, 10));

		wraith.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, Integer.MAX_VALUE, 2));

		wraith.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, Integer.MAX_VALUE, 1));

		wraith.setCanPickupItems(false);
		wraith.setBaby(false);
		wraith.setVillager(false);
		// Each loop plays at once and reschedules itself until the entity is dead, so none needs
		// separate cleanup.
		spawnWraithParticle(wraith);
		spawnWraithSound_1(wraith);
		spawnWraithSound_2(wraith);
	}

	/**
	 * Plays spawner flames at the entity, visible within 256 blocks, and repeats every 20 ticks;
	 * the chain ends at the first run that finds the entity dead.
	 */
	public static void spawnWraithParticle(final Entity wraith) {
		wraith.getWorld().playEffect(wraith.getLocation(), Effect.MOBSPAWNER_FLAMES, 1, 256);
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("Halloween"),
				new Runnable() {
					@Override
					public void run() {
						if (!wraith.isDead()) {
							Manager.spawnWraithParticle(wraith);
						}
					}
				}, 20L);
	}

	/**
	 * Ghast scream at volume 1 and pitch 0 every 80 ticks (4 s), stopping once the entity is dead.
	 */
	public static void spawnWraithSound_1(final Entity wraith) {
		wraith.getWorld().playSound(wraith.getLocation(), Sound.ENTITY_GHAST_SCREAM, 1.0F, 0.0F);
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("Halloween"),
				new Runnable() {
					@Override
					public void run() {
						if (!wraith.isDead()) {
							Manager.spawnWraithSound_1(wraith);
						}
					}
				}, 80L);
	}

	/**
	 * Ghast warning every 120 ticks (6 s); together with the 80-tick scream both sound on the same
	 * tick every 240 ticks.
	 */
	public static void spawnWraithSound_2(final Entity wraith) {
		wraith.getWorld().playSound(wraith.getLocation(), Sound.ENTITY_GHAST_WARN, 1.0F, 0.0F);
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("Halloween"),
				new Runnable() {
					@Override
					public void run() {
						if (!wraith.isDead()) {
							Manager.spawnWraithSound_2(wraith);
						}
					}
				}, 120L);
	}

	/**
	 * Handles one scare tick in the Halloween world, at once and then every 1600 ticks (80 s at 20
	 * ticks per second). While "setup.run action" is true, each player there gets one random event
	 * per run, usually followed by a random line from "messages".
	 */
	@SuppressWarnings({ "deprecation", "unchecked" })
	public static void Actions() {
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("Halloween"),
				new Runnable() {
					@Override
					public void run() {
						for (Player p : Bukkit.getServer().getOnlinePlayers()){
			
							// The world is looked up by the name "Halloween", as everywhere else. Bukkit.getWorld
							// gives null when that world is not loaded, so the comparison fails and no player is
							// affected.
							if(p.getWorld().equals(Bukkit.getWorld("Halloween"))){
				
								// The flag is read on every run, so changing it in the config
								// takes effect at the next run without restarting the task.
								if(Config.cfg.getBoolean("setup.run action") == true){
					
									// Each else-if draws a new number, so the branches differ in
									// likelihood: the first has 1/7, the second (6/7)(1/7), about
									// 0.12, and so on; the final zombie ring runs when all six
									// draws miss, (6/7)^6, about 0.40.
									if(new Random().nextInt(7) == 0){	
										// The bound is drawn again at each check, so the loop ends
										// at the first draw not above the counter, spawning 0 to 9
										// bats.
										for(int bat = 0; bat < new Random().nextInt(10); bat++)
											p.getWorld().spawnEntity(p.getLocation(), EntityType.BAT);
										if(Config.cfg.getStringList("messages") != null && !Config.cfg.getStringList("messages").isEmpty())
											p.sendMessage("[§cHerobrine§f] " + Config.cfg.getStringList("messages").get(new Random().nextInt(Config.cfg.getStringList("messages").size())));
						
									}else if(new Random().nextInt(7) == 1){
						
										// Visual lightning only, 0 to 9 blocks off in the positive
										// x and z directions.
										p.getWorld().strikeLightningEffect(p.getLocation().add(new Random().nextInt(10), 0, new Random().nextInt(10)));
										if(Config.cfg.getStringList("messages") != null && !Config.cfg.getStringList("messages").isEmpty())
											p.sendMessage("[§cHerobrine§f] " + Config.cfg.getStringList("messages").get(new Random().nextInt(Config.cfg.getStringList("messages").size())));
						
									}else if(new Random().nextInt(7) == 2){
						
										// Explosion effect and sound only; no blocks are broken
										// and no damage is dealt.
										p.getWorld().playEffect(p.getLocation(), Effect.EXPLOSION_HUGE, 4);
										p.getWorld().playSound(p.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 4.0F, 2.0F);
										if(Config.cfg.getStringList("messages") != null && !Config.cfg.getStringList("messages").isEmpty())
											p.sendMessage("[§cHerobrine§f] " + Config.cfg.getStringList("messages").get(new Random().nextInt(Config.cfg.getStringList("messages").size())));
						
									}else if(new Random().nextInt(7) == 3){
						
										// Arrays.asList wraps the array, so the shuffle reorders it in place.
										// Only the storage slots are shuffled; armor and off-hand stay worn.
										// Re-adding through addItem fills the first free slots, so original
										// positions are not kept and like stacks may merge.
										List<ItemStack> items = Arrays.asList(p.getInventory().getStorageContents());
								        Collections.shuffle(items);
								        p.getInventory().setStorageContents(new ItemStack[items.size()]);
								        for(ItemStack item : items) if(item != null) p.getInventory().addItem(item);
										if(Config.cfg.getStringList("messages") != null && !Config.cfg.getStringList("messages").isEmpty())
											p.sendMessage("[§cHerobrine§f] " + Config.cfg.getStringList("messages").get(new Random().nextInt(Config.cfg.getStringList("messages").size())));
						
									}else if(new Random().nextInt(7) == 4){
						
										p.getWorld().strikeLightningEffect(p.getLocation());
										// Heals to 20 and fills food to 20, then applies six level
										// II effects (amplifier 1) lasting 100 ticks, 5 s.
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
						
						
										// Same redrawing pattern as the outer chain: cave sound
										// has 1/7, each later sound less, and the cat hiss plays
										// when all seven draws miss, (6/7)^7, about 0.34.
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
										// Eight zombies stand in a diamond two blocks around the
										// player; the list is captured by the later task, which
										// sets each one's health to 0 after 40 ticks, 2 s.
										ArrayList<Entity> spawned = new ArrayList<>();
								        spawned.add(p.getWorld().spawnEntity(p.getLocation().add(2, 0, 0), EntityType.ZOMBIE));
								        spawned.add(p.getWorld().spawnEntity(p.getLocation().add(1, 0, 1), EntityType.ZOMBIE));
								        spawned.add(p.getWorld().spawnEntity(p.getLocation().add(0, 0, 2), EntityType.ZOMBIE));
								        spawned.add(p.getWorld().spawnEntity(p.getLocation().add(-1, 0, 1), EntityType.ZOMBIE));
								        spawned.add(p.getWorld().spawnEntity(p.getLocation().add(-2, 0, 0), EntityType.ZOMBIE));
								        spawned.add(p.getWorld().spawnEntity(p.getLocation().add(-1, 0, -1), EntityType.ZOMBIE));
								        spawned.add(p.getWorld().spawnEntity(p.getLocation().add(0, 0, -2), EntityType.ZOMBIE));
								        spawned.add(p.getWorld().spawnEntity(p.getLocation().add(1, 0, -1), EntityType.ZOMBIE));
								        // runTaskLater runs the kill on the main thread, where
								        // entity changes are allowed.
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
				}, 0L, 1600L);
	}

	/**
	 * Spawns a zombie with blue leather armor, the player head of the profile named "Herobrine", a
	 * diamond sword and lasting fire resistance; no gear drops, its name shows at all times, and
	 * it is not removed when players move far away.
	 */
	@SuppressWarnings("deprecation")
	public static void spawnHerobrine(Location loc) {
		Zombie herobrine = (Zombie) loc.getWorld().spawnEntity(loc, EntityType.ZOMBIE);

		herobrine.setCustomName(ChatColor.RED.toString() + ChatColor.BOLD + "Herobrine");

		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS, 1);
		LeatherArmorMeta meta = (LeatherArmorMeta) boots.getItemMeta();
		meta.setColor(Color.BLUE);
		boots.setItemMeta(meta);
		herobrine.getEquipment().setBoots(boots);

		ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS, 1);
		LeatherArmorMeta leggingsMeta = (LeatherArmorMeta) leggings.getItemMeta();
		leggingsMeta.setColor(Color.BLUE);
		leggings.setItemMeta(leggingsMeta);
		herobrine.getEquipment().setLeggings(leggings);

		ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
		LeatherArmorMeta chestplateMeta = (LeatherArmorMeta) chestplate.getItemMeta();
		chestplateMeta.setColor(Color.BLUE);
		chestplate.setItemMeta(chestplateMeta);
		herobrine.getEquipment().setChestplate(chestplate);

		ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
		SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();
		skullMeta.setOwner("Herobrine");
		skullMeta.setDisplayName("Herobrine");
		skull.setItemMeta(skullMeta);
		herobrine.getEquipment().setHelmet(skull);

		herobrine.getEquipment().setItemInHand(new ItemStack(Material.DIAMOND_SWORD, 1));

		herobrine.getEquipment().setBootsDropChance(0.0F);
		herobrine.getEquipment().setChestplateDropChance(0.0F);
		herobrine.getEquipment().setHelmetDropChance(0.0F);
		herobrine.getEquipment().setItemInHandDropChance(0.0F);
		herobrine.getEquipment().setLeggingsDropChance(0.0F);

		herobrine.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, Integer.MAX_VALUE, 10));

		// Maximum health is set before current health because setHealth rejects values above the
		// current maximum.
		herobrine.setMaxHealth(Config.cfg.getInt("setup.herobrine health"));
		herobrine.setHealth(Config.cfg.getInt("setup.herobrine health"));
		herobrine.setCustomNameVisible(true);
		herobrine.setRemoveWhenFarAway(false);
		herobrine.setCanPickupItems(false);
		herobrine.setBaby(false);
		// setVillager(true) makes it a zombie villager, unlike the Wraith.
		herobrine.setVillager(true);
	}
}
