/*
 * Fires Bukkit events straight through the plug-in manager at test players, mobs and blocks,
 * mostly in the Halloween world, and checks what the listeners did. The checks cover cancelled
 * events, teleports, potion effects, drops, spawned mobs, changed blocks and the effects recorded
 * on the test world. That world is a CraftWorld from the test server: its shown list records
 * effects as a name followed by block coordinates, and its dropped list holds the dropped items.
 * The server starts once for the class, and each test puts its players and blocks at coordinates
 * of its own so the tests stay apart. Most settings a test flips in Config.cfg are set back at its
 * end.
 */
package halloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import halloween.config.Config;
import halloween.manager.Manager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_10_R1.CraftWorld;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.BeforeClass;
import org.junit.Test;

/** The listeners, on events called through the plug-in manager. */
public class ListenersTest {

	/**
	 * The Halloween world, cast so the tests can read its shown and dropped records.
	 */
	private static CraftWorld world;

	@BeforeClass
	public static void start() throws Exception {
		TestServer.start(null);
		// Fetched once the server is up; every helper below reads it.
		world = (CraftWorld) Bukkit.getWorld("Halloween");
	}

	private static <T extends Event> T call(T event) {
		// Fires the event at every registered listener and hands back the same object, so the test
		// can read what they changed.
		TestServer.server.getPluginManager().callEvent(event);
		return event;
	}

	private static boolean cancelled(Event event) {
		// Only for cancellable events; the cast fails on any other kind.
		return ((Cancellable) call(event)).isCancelled();
	}

	private static ItemStack named(Material type, String name) {
		// The plug-in's special items are told apart by display name, colour codes included, so
		// this builds them with just that name set.
		ItemStack item = new ItemStack(type);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}

	private static Location ground(int x, int z) {
		// getHighestBlockYAt gives the first air block above the ground, so this location stands
		// on the surface and subtract(0, 1, 0) reaches the grass.
		return new Location(world, x, world.getHighestBlockYAt(x, z), z);
	}

	private static String at(Location location) {
		// Formats a location the way shown records end, with a leading space: the block at 8, 70,
		// 8 gives " 8,70,8".
		return " " + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ();
	}

	private static List<LivingEntity> named(String name) {
		// Living entities in the Halloween world whose custom name equals name exactly, colour
		// codes included, in the order the world lists them.
		List<LivingEntity> found = new ArrayList<LivingEntity>();
		for (LivingEntity entity : world.getLivingEntities()) {
			if (name.equals(entity.getCustomName())) {
				found.add(entity);
			}
		}
		return found;
	}

	@Test
	public void creeperExplosionsAreOnlyShownWhileExplodeCreeperIsOff() {
		// With explode.creeper off, a creeper's blast in the Halloween world is cancelled and only
		// a huge explosion effect is recorded at its spot.
		Entity creeper = world.spawnEntity(ground(8, 8), EntityType.CREEPER);
		assertTrue(cancelled(new EntityExplodeEvent(creeper)));
		assertTrue(world.shown.contains("EXPLOSION_HUGE" + at(creeper.getLocation())));
		Config.cfg.set("setup.explode.creeper", true);
		assertFalse(cancelled(new EntityExplodeEvent(creeper)));
		// Set back off; even so, a creeper in the main world explodes as usual.
		Config.cfg.set("setup.explode.creeper", false);
		World main = Bukkit.getWorlds().get(0);
		assertFalse(cancelled(new EntityExplodeEvent(main.spawnEntity(main.getSpawnLocation(), EntityType.CREEPER))));
	}

	@Test
	public void bowOfTeleportingTakesTheShooterToTheArrow() {
		// A non-op shooter at 0, 0, with the arrow lying at ground(25, 12).
		Player p = TestServer.server.addPlayer("Archer", false, ground(0, 0));
		Location hit = ground(25, 12);
		Arrow arrow = (Arrow) world.spawnEntity(hit, EntityType.ARROW);
		arrow.setShooter(p);
		// A plain bow does nothing; only the bow named Bow of Teleporting moves the shooter to the
		// arrow.
		p.setItemInHand(new ItemStack(Material.BOW));
		call(new ProjectileHitEvent(arrow));
		assertEquals(ground(0, 0), p.getLocation());
		p.setItemInHand(named(Material.BOW, "§cBow of Teleporting"));
		call(new ProjectileHitEvent(arrow));
		assertEquals(hit, p.getLocation());
	}

	@Test
	public void onlyListedBlocksMayBeBrokenOrPlacedWhileBuildIsOff() {
		// A non-op player; with build off, breaking or placing grass is refused with a message.
		Player p = TestServer.server.addPlayer("Builder", false, ground(3, 3));
		Block grass = ground(3, 3).subtract(0, 1, 0).getBlock();
		assertTrue(cancelled(new BlockBreakEvent(grass, p)));
		assertTrue(p.getMessages().get(0).endsWith("Sorry, no Build!"));
		assertTrue(cancelled(new BlockPlaceEvent(grass, p)));
		// Soul sand may be broken and placed even while build is off.
		Block soulSand = ground(4, 3).getBlock();
		soulSand.setType(Material.SOUL_SAND);
		assertFalse(cancelled(new BlockBreakEvent(soulSand, p)));
		assertFalse(cancelled(new BlockPlaceEvent(soulSand, p)));
		// An op may break what others may not.
		assertFalse(cancelled(new BlockBreakEvent(grass, TestServer.server.addPlayer("Op", true, ground(3, 3)))));
		// With build on, everything goes through; it is set back for the other tests.
		Config.cfg.set("setup.build", true);
		assertFalse(cancelled(new BlockBreakEvent(grass, p)));
		assertFalse(cancelled(new BlockPlaceEvent(grass, p)));
		Config.cfg.set("setup.build", false);
	}

	@Test
	public void lavaBucketsCanNotBeFilledOrEmptied() {
		// The player is an op, and lava is still refused.
		Player p = TestServer.server.addPlayer("Bucket", true, ground(5, 9));
		Block lava = ground(6, 9).getBlock();
		// Both filling from lava and emptying a lava bucket are cancelled; water and a water
		// bucket go through.
		lava.setType(Material.STATIONARY_LAVA);
		assertTrue(cancelled(new PlayerBucketFillEvent(p, lava)));
		lava.setType(Material.WATER);
		assertFalse(cancelled(new PlayerBucketFillEvent(p, lava)));
		p.setItemInHand(new ItemStack(Material.LAVA_BUCKET));
		assertTrue(cancelled(new PlayerBucketEmptyEvent(p, lava)));
		p.setItemInHand(new ItemStack(Material.WATER_BUCKET));
		assertFalse(cancelled(new PlayerBucketEmptyEvent(p, lava)));
	}

	@Test
	public void wraithsAndGlassHelmetsTakeNoFallDamage() {
		// A spawned wraith is found by its custom name; only its fall damage is cancelled.
		Manager.spawnWraith(ground(12, 2));
		LivingEntity wraith = named("Wraith").get(0);
		assertTrue(cancelled(new EntityDamageEvent(wraith, EntityDamageEvent.DamageCause.FALL)));
		assertFalse(cancelled(new EntityDamageEvent(wraith, EntityDamageEvent.DamageCause.ENTITY_ATTACK)));
		Player p = TestServer.server.addPlayer("Faller", false, ground(12, 4));
		assertFalse(cancelled(new EntityDamageEvent(p, EntityDamageEvent.DamageCause.FALL)));
		// A glass helmet saves a player from falls, but only in the Halloween world.
		p.getInventory().setHelmet(new ItemStack(Material.GLASS));
		assertTrue(cancelled(new EntityDamageEvent(p, EntityDamageEvent.DamageCause.FALL)));
		p.teleport(Bukkit.getWorlds().get(0).getSpawnLocation());
		assertFalse(cancelled(new EntityDamageEvent(p, EntityDamageEvent.DamageCause.FALL)));
	}

	/** Liquid at x, y, z over netherrack, with soul sand two blocks out on each side. */
	private static Location portal(World in, int x, int y, int z) {
		in.getBlockAt(x, y - 1, z).setType(Material.NETHERRACK);
		in.getBlockAt(x, y, z).setType(Material.WATER);
		// Soul sand goes two blocks out from the water along x and z, level with it.
		for (int[] side : new int[][] { { 2, 0 }, { -2, 0 }, { 0, 2 }, { 0, -2 } }) {
			in.getBlockAt(x + side[0], y, z + side[1]).setType(Material.SOUL_SAND);
		}
		return new Location(in, x, y, z);
	}

	private static void walk(Player p) {
		// Sends a move event from the player's current location, which the portal and helmet
		// listeners react to.
		call(new PlayerMoveEvent(p, p.getLocation()));
	}

	@Test
	public void portalsTakePlayersBetweenTheWorldsAndBack() {
		World main = Bukkit.getWorlds().get(0);
		// The player standing in this main-world portal goes to the Halloween spawn, and the
		// main-world spot is stored in Config.pot under the player's name.
		Location home = portal(main, 20, 4, 20);
		Player p = TestServer.server.addPlayer("Walker", false, home);
		walk(p);
		assertEquals(world.getSpawnLocation(), p.getLocation());
		assertEquals("world", Config.pot.getString("normal world portal.Walker.world"));

		// Back through a portal in the Halloween world, the player lands at the stored home, and
		// the Halloween spot is stored in its turn.
		Location there = portal(world, 30, ground(30, 40).getBlockY(), 40);
		p.teleport(there);
		walk(p);
		// home.add changes home itself, so the expected place is 20, 4, 22.
		assertEquals(home.add(0, 0, 2), p.getLocation());
		assertEquals(30.0, Config.pot.getDouble("halloween world portal.Walker.x"), 0);

		// with the whitelist on, only listed players and ops pass
		Config.cfg.set("setup.whitelist.on/off", true);
		// Stranger is not on the list and stays in the Halloween world; ExamplePlayer is on it and
		// reaches the main world.
		Player stranger = TestServer.server.addPlayer("Stranger", false, there);
		walk(stranger);
		assertEquals(world, stranger.getWorld());
		Player listed = TestServer.server.addPlayer("ExamplePlayer", false, there);
		walk(listed);
		assertEquals(main, listed.getWorld());
		Config.cfg.set("setup.whitelist.on/off", false);
	}

	@Test
	public void jumpAndRunHelmetGivesSpeedAndJumpWhileWorn() {
		// Walking with the named glass helmet gives speed and jump; after it is taken off, the
		// next walk removes both.
		Player p = TestServer.server.addPlayer("Runner", false, ground(14, 14));
		p.getInventory().setHelmet(named(Material.GLASS, "§cJump and Run"));
		walk(p);
		assertTrue(p.hasPotionEffect(PotionEffectType.SPEED) && p.hasPotionEffect(PotionEffectType.JUMP));
		p.getInventory().setHelmet(null);
		walk(p);
		assertFalse(p.hasPotionEffect(PotionEffectType.SPEED) || p.hasPotionEffect(PotionEffectType.JUMP));
		// a speed potion of its own stays
		p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 3600, 1));
		walk(p);
		// The player's own speed effect is still there after walking without the helmet.
		assertTrue(p.hasPotionEffect(PotionEffectType.SPEED));
	}

	@Test
	public void swordOfLightingStrikesWhereClicked() {
		// Right-clicking a block with the named sword records lightning at exactly that block.
		Player p = TestServer.server.addPlayer("Thor", false, ground(16, 0));
		p.setItemInHand(named(Material.DIAMOND_SWORD, "§c§lSword of Lighting"));
		Block clicked = ground(18, 3).subtract(0, 1, 0).getBlock();
		call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, clicked));
		assertTrue(world.shown.contains("LIGHTNING" + at(clicked.getLocation())));
	}

	@Test
	public void appleOfDeathKillsTheMobsThenRecharges() {
		// The player stands at -10, -10. near, at -2, -14, is 8 blocks off on x and 4 on z, while
		// far is 70 off on x.
		Player p = TestServer.server.addPlayer("Eve", false, ground(-10, -10));
		p.setItemInHand(named(Material.GOLDEN_APPLE, "§cApple of Death"));
		Block clicked = ground(-10, -11).subtract(0, 1, 0).getBlock();
		LivingEntity near = (LivingEntity) world.spawnEntity(ground(-2, -14), EntityType.SKELETON);
		// out of range on x alone, on the player's level
		LivingEntity far = (LivingEntity) world.spawnEntity(new Location(world, 60, p.getLocation().getY(), -10), EntityType.SKELETON);
		call(new PlayerInteractEvent(p, Action.LEFT_CLICK_BLOCK, clicked));
		assertTrue(near.isDead());
		assertFalse(far.isDead());
		assertFalse(p.isDead());
		// Right after firing, the player is told the apple is recharging.
		assertEquals("§cApple of Death is recharging!", p.getMessages().get(p.getMessages().size() - 1));

		LivingEntity next = (LivingEntity) world.spawnEntity(ground(-8, -8), EntityType.ZOMBIE);
		// A click during the wait does nothing.
		call(new PlayerInteractEvent(p, Action.LEFT_CLICK_BLOCK, clicked));
		assertFalse(next.isDead());
		// once the 60 s are over, a click clears the wait and the next one fires
		Manager.PlayerApple.put(p, System.currentTimeMillis() / 1000L - 1);
		// This click only clears the wait, so the zombie lives; the click after it fires.
		call(new PlayerInteractEvent(p, Action.LEFT_CLICK_BLOCK, clicked));
		assertFalse(next.isDead());
		call(new PlayerInteractEvent(p, Action.LEFT_CLICK_BLOCK, clicked));
		assertTrue(next.isDead());
	}

	@Test
	public void lootChestsDropFoodOrSpringATrapAndAreUnregistered() throws Exception {
		// The chest sits two blocks from the player along z.
		Player p = TestServer.server.addPlayer("Looter", false, ground(-20, 5));
		Block block = ground(-20, 7).getBlock();
		List<Material> food = Arrays.asList(Material.APPLE, Material.COOKIE, Material.MELON, Material.CAKE);
		boolean loot = false, hurt = false, exploded = false;
		// a plain diamond sword in hand has no display name and still opens the chest
		p.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
		// the branch is drawn from a Random seeded with the time, so tries are spread over seconds
		for (int i = 0; !(loot && hurt && exploded); i++) {
			// Gives up after 600 tries, at least 30 s at 50 ms apart, if some branch never shows.
			assertTrue(i < 600);
			// explode.chest is on for odd tries only, so the explosion branch gets its chance.
			Config.cfg.set("setup.explode.chest", i % 2 == 1);
			block.setType(Material.CHEST);
			// A fresh chest is placed and registered, and the records are cleared, so the checks
			// see only this click.
			Manager.registerChest(block.getLocation());
			world.dropped.clear();
			world.shown.clear();
			// Health is reset to 20, so a trap that deals 8 shows as 12.
			p.setHealth(20);
			PlayerInteractEvent click = call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, block));
			// In every branch the click is cancelled and the chest is removed and unregistered.
			assertTrue(click.isCancelled());
			assertEquals(Material.AIR, block.getType());
			assertFalse(Manager.chests.contains(block.getLocation()));
			// Anything dropped must be one of the four foods.
			for (ItemStack item : world.dropped) {
				assertTrue(food.contains(item.getType()));
			}
			loot |= !world.dropped.isEmpty();
			hurt |= p.getHealth() == 12;
			// The explosion record carries power 4.0 at the chest's block.
			exploded |= world.shown.contains("EXPLOSION 4.0" + at(block.getLocation()));
			// The pause lets the time-seeded Random draw differently on the next try.
			Thread.sleep(50);
		}
		Config.cfg.set("setup.explode.chest", false);
	}

	@Test
	public void rightClickPutsOnJumpAndRunGlassOrPumpkins() {
		Player p = TestServer.server.addPlayer("Wearer", false, ground(2, -12));
		// Right-clicking in air with the named glass puts it on as the helmet, empties the hand
		// and sends the greeting.
		p.setItemInHand(named(Material.GLASS, "§cJump and Run"));
		call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, null));
		assertEquals("§cJump and Run", p.getInventory().getHelmet().getItemMeta().getDisplayName());
		assertEquals(Material.AIR, p.getItemInHand().getType());
		assertEquals("§e[§bHalloween§e] §6Happy Halloween!", p.getMessages().get(0));
		// A stack of five lanterns puts exactly one on the head.
		p.setItemInHand(new ItemStack(Material.JACK_O_LANTERN, 5));
		call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, null));
		assertEquals(Material.JACK_O_LANTERN, p.getInventory().getHelmet().getType());
		assertEquals(1, p.getInventory().getHelmet().getAmount());
		// Plain glass without the name stays in the hand.
		p.setItemInHand(new ItemStack(Material.GLASS));
		call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, null));
		assertEquals(Material.GLASS, p.getItemInHand().getType());
	}

	private static int horses(Horse.Variant variant) {
		// Counts the horses of one variant in the Halloween world.
		int count = 0;
		for (LivingEntity entity : world.getLivingEntities()) {
			count += entity instanceof Horse && ((Horse) entity).getVariant() == variant ? 1 : 0;
		}
		return count;
	}

	@Test
	public void halloweenSpawnsWearPumpkinsAndBringCompany() {
		// A spawn in the Halloween world puts a pumpkin on the mob; a spawn in the main world
		// leaves its helmet empty.
		LivingEntity zombie = (LivingEntity) world.spawnEntity(ground(-30, 0), EntityType.ZOMBIE);
		call(new CreatureSpawnEvent(zombie));
		assertEquals(Material.PUMPKIN, zombie.getEquipment().getHelmet().getType());
		World main = Bukkit.getWorlds().get(0);
		LivingEntity elsewhere = (LivingEntity) main.spawnEntity(main.getSpawnLocation(), EntityType.SKELETON);
		call(new CreatureSpawnEvent(elsewhere));
		assertNull(elsewhere.getEquipment().getHelmet());

		// The extras come at random, so the count before is compared after 600 spawns of three
		// kinds, which makes at least one wraith and one horse of each undead variant all but
		// certain.
		int wraiths = named("Wraith").size();
		for (int i = 0; i < 200; i++) {
			call(new CreatureSpawnEvent((LivingEntity) world.spawnEntity(ground(-30, 4), EntityType.SPIDER)));
			call(new CreatureSpawnEvent((LivingEntity) world.spawnEntity(ground(-30, 8), EntityType.SKELETON)));
			call(new CreatureSpawnEvent((LivingEntity) world.spawnEntity(ground(-30, 12), EntityType.CREEPER)));
		}
		assertTrue(named("Wraith").size() > wraiths);
		assertTrue(horses(Horse.Variant.SKELETON_HORSE) > 0 && horses(Horse.Variant.UNDEAD_HORSE) > 0);
	}

	private static EntityDeathEvent die(LivingEntity entity) {
		// Every death starts with one bow as its drops and 5 xp, so the test sees how the listener
		// rewrites them.
		return call(new EntityDeathEvent(entity, new ArrayList<ItemStack>(Arrays.asList(new ItemStack(Material.BOW))), 5));
	}

	@Test
	public void herobrineDropsTheSwordOtherMobsAStackAndWraithsNothing() {
		// Herobrine drops no xp and only the named sword, carrying Fire Aspect 3.
		Manager.spawnHerobrine(ground(-40, -40));
		EntityDeathEvent death = die(named("§c§lHerobrine").get(0));
		assertEquals(0, death.getDroppedExp());
		assertEquals(1, death.getDrops().size());
		ItemStack sword = death.getDrops().get(0);
		assertEquals("§c§lSword of Lighting", sword.getItemMeta().getDisplayName());
		assertEquals(3, sword.getEnchantmentLevel(Enchantment.FIRE_ASPECT));

		// A witch's bow is replaced by a single item from four kinds.
		death = die((LivingEntity) world.spawnEntity(ground(-40, -38), EntityType.WITCH));
		assertEquals(1, death.getDrops().size());
		assertTrue(Arrays.asList(Material.APPLE, Material.IRON_PICKAXE, Material.GOLD_NUGGET, Material.COOKIE)
				.contains(death.getDrops().get(0).getType()));

		// A wraith drops nothing at all.
		Manager.spawnWraith(ground(-40, -36));
		assertTrue(die(named("Wraith").get(0)).getDrops().isEmpty());
	}

	@Test
	public void deathStrikesLightningAndMayRaiseAZombieClone() {
		// Each death shows a lightning effect where the player stood; a named zombie clone rises
		// only while zombie on death is on.
		Player p = TestServer.server.addPlayer("Dead", false, ground(-50, 0));
		call(new PlayerDeathEvent(p, new ArrayList<ItemStack>(), 0, "Dead fell"));
		assertTrue(world.shown.contains("LIGHTNING_EFFECT" + at(p.getLocation())));
		assertTrue(named("§8§l[§2§lZombie§8§l] §fDead").isEmpty());
		Config.cfg.set("setup.zombie on death", true);
		call(new PlayerDeathEvent(p, new ArrayList<ItemStack>(), 0, "Dead fell"));
		Config.cfg.set("setup.zombie on death", false);
		// The clone is found by a coloured name built from the player's name; it has 40 health and
		// wears the player's head.
		LivingEntity clone = named("§8§l[§2§lZombie§8§l] §fDead").get(0);
		assertEquals(40.0, clone.getHealth(), 0);
		assertEquals("Dead", ((SkullMeta) clone.getEquipment().getHelmet().getItemMeta()).getOwner());
	}

	/** The altar that onBlockIgnite checks and clears, around a fire block at x, y, z. */
	private static Block altar(int x, int y, int z) {
		// Netherrack goes under the fire and mossy cobblestone under that, with gold on the lower
		// layer and redstone torches beside the netherrack, at the cells the test checks
		// afterwards.
		world.getBlockAt(x, y - 1, z).setType(Material.NETHERRACK);
		world.getBlockAt(x, y - 2, z).setType(Material.MOSSY_COBBLESTONE);
		for (int[] gold : new int[][] { { -1, 0 }, { -1, -1 }, { -1, 1 }, { 1, 1 }, { 0, -1 } }) {
			world.getBlockAt(x + gold[0], y - 2, z + gold[1]).setType(Material.GOLD_BLOCK);
		}
		world.getBlockAt(x - 1, y - 1, z).setType(Material.REDSTONE_TORCH_ON);
		world.getBlockAt(x, y - 1, z - 1).setType(Material.REDSTONE_TORCH_ON);
		return world.getBlockAt(x, y, z);
	}

	@Test
	public void litAltarSummonsHerobrine() {
		// With allow altar off, lighting the fire leaves the altar standing.
		Player p = TestServer.server.addPlayer("Priest", false, ground(45, -45));
		Config.cfg.set("setup.allow altar", false);
		call(new BlockIgniteEvent(altar(45, 110, -40), BlockIgniteEvent.IgniteCause.FLINT_AND_STEEL, p));
		assertEquals(Material.NETHERRACK, world.getBlockAt(45, 109, -40).getType());
		Config.cfg.set("setup.allow altar", true);

		// Health is set to 150, so both the max and current health of the new Herobrine show the
		// value is read from the config.
		Config.cfg.set("setup.herobrine health", 150);
		int bats = 0;
		call(new BlockIgniteEvent(altar(45, 110, -40), BlockIgniteEvent.IgniteCause.FLINT_AND_STEEL, p));
		// the one summoned last; another test's Herobrine may still stand
		List<LivingEntity> herobrines = named("§c§lHerobrine");
		LivingEntity herobrine = herobrines.get(herobrines.size() - 1);
		assertEquals(150.0, herobrine.getMaxHealth(), 0);
		assertEquals(150.0, herobrine.getHealth(), 0);
		// Ten bats in the world come with the summoning.
		for (LivingEntity entity : world.getLivingEntities()) {
			bats += entity.getType() == EntityType.BAT ? 1 : 0;
		}
		assertEquals(10, bats);
		// The one who lit the altar gets max health 100 and a Herobrine message.
		assertEquals(100.0, p.getMaxHealth(), 0);
		assertTrue(p.getMessages().get(0).startsWith("[§cHerobrine§f] "));
		// Lightning shows at the netherrack cell, then the netherrack, the mossy block and the
		// five gold blocks must all be air.
		assertTrue(world.shown.contains("LIGHTNING_EFFECT 45,109,-40"));
		for (int[] cell : new int[][] { { 0, -1, 0 }, { 0, -2, 0 }, { -1, -2, 0 }, { -1, -2, -1 }, { -1, -2, 1 }, { 1, -2, 1 }, { 0, -2, -1 } }) {
			assertEquals(Material.AIR, world.getBlockAt(45 + cell[0], 110 + cell[1], -40 + cell[2]).getType());
		}
		// Health set back for the other tests.
		Config.cfg.set("setup.herobrine health", 100);
	}
}
