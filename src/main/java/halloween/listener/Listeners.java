/*
 * Adds the Halloween world's rules and effects as Bukkit event handlers: build and lava limits,
 * named special items (a teleport bow, a lightning sword, an apple with a cooldown, a glass helmet
 * that gives jumping), netherrack portal travel, loot or trap chests, mob gear and extra spawns,
 * custom drops, a player zombie left on death, and an altar that summons a boss. Most handlers
 * first compare the event's world with the world named "Halloween" and read switches from
 * Config.cfg. Player messages come from Config.msg, and saved portal targets from Config.pot. The
 * handlers keep no state of their own; they share Manager's chest set and apple cooldown map.
 */
package halloween.listener;

import halloween.config.Config;
import halloween.manager.Manager;

import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.craftbukkit.v1_10_R1.CraftChunk;
import org.bukkit.craftbukkit.v1_10_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_10_R1.block.CraftBlock;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Zombie;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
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
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Holds no fields, so each handler works only from its event, the loaded configuration and
 * Manager's static members. Bukkit.getWorld returns null when no world of that name is loaded, and
 * then every world comparison below comes out false.
 */
public class Listeners implements Listener {

	/**
	 * Stops creeper blasts in the Halloween world when "setup.explode.creeper" is false. Only the
	 * visual explosion is played, so no blocks are destroyed; explosions from other entities or in
	 * other worlds are left alone.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onEntityExplode(EntityExplodeEvent event) {
		if (event.getEntity().getWorld() == Bukkit.getWorld("Halloween")) {
			if (event.getEntity() instanceof Creeper) {
				if (Config.cfg.getBoolean("setup.explode.creeper") == false) {
					event.getEntity()
							.getWorld()
							.playEffect(event.getEntity().getLocation(),
									Effect.EXPLOSION_HUGE, 4);
					event.setCancelled(true);
				}
			}
		}
	}

	@EventHandler
	public void onProjectileHit(ProjectileHitEvent event) {
		// Passes when the config flag allows the bow in every world, or when the arrow landed in
		// the Halloween world.
		if (Config.cfg.getBoolean("setup.in other world.bow teleport")
				|| event.getEntity().getWorld()
						.equals(Bukkit.getWorld("Halloween"))) {
			if (event.getEntity() instanceof Arrow) {
				if (event.getEntity().getShooter() instanceof Player) {
					// The shooter's current hand item is checked when the arrow lands, not when it
					// is fired. If the player switches items during the flight, no teleport
					// happens.
					if (((Player) event.getEntity().getShooter())
							.getItemInHand() != null) {
						if (((Player) event.getEntity().getShooter())
								.getItemInHand().getType() == Material.BOW) {
							if (((Player) event.getEntity().getShooter())
									.getItemInHand().getItemMeta()
									.hasDisplayName()) {
								// Only an exact display-name match counts, colour codes included,
								// so a bow renamed by any other means does nothing. The shooter is
								// moved to the arrow's landing point.
								if (((Player) event.getEntity().getShooter())
										.getItemInHand().getItemMeta()
										.getDisplayName()
										.equals("§cBow of Teleporting")) {
									((Player) event.getEntity().getShooter())
									.teleport(event.getEntity()
											.getLocation());
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Runs at HIGHEST priority, so its cancel is set after lower-priority plugins have had their
	 * say. Non-op players in the Halloween world may break only the listed decoration blocks
	 * unless they hold "Halloween.build" or "setup.build" is true.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBlockBreak(BlockBreakEvent event) {
		if (Config.cfg.getBoolean("setup.enable")) {
			if (event.getPlayer().getWorld().equals(Bukkit.getWorld("Halloween"))) {
				if (!(event.getPlayer().isOp())) {
					// Each nested check excludes one material that anyone may break. A block is
					// protected only after it fails all eight: pumpkin, jack o'lantern, gold
					// block, double slab, soul sand, netherrack, mossy cobblestone and lit
					// redstone torch.
					if (event.getBlock().getTypeId() != Material.PUMPKIN.getId()) {
						if (event.getBlock().getTypeId() != Material.JACK_O_LANTERN.getId()) {
							if (event.getBlock().getTypeId() != Material.GOLD_BLOCK.getId()) {
								if (event.getBlock().getTypeId() != Material.DOUBLE_STEP.getId()) {
									if (event.getBlock().getTypeId() != Material.SOUL_SAND.getId()) {
										if (event.getBlock().getTypeId() != Material.NETHERRACK.getId()) {
											if (event.getBlock().getTypeId() != Material.MOSSY_COBBLESTONE.getId()) {
												// The permission and config bypasses are checked
												// only after the block list. For example, a non-op
												// without permission breaking dirt with
												// "setup.build" false is cancelled and told the
												// configured "build.no" message, with & turned into
												// section signs.
												if (!event.getPlayer().hasPermission("Halloween.build")) {
													if (Config.cfg.getBoolean("setup.build") == false) {
														if (event.getBlock().getTypeId() != Material.REDSTONE_TORCH_ON.getId()) {
															event.setCancelled(true);
															event.getPlayer().sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.build.no").replace("&", "§"));
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Mirrors onBlockPlace's break rule with a shorter list of free blocks. Soul sand, netherrack,
	 * lit redstone torch, gold block and mossy cobblestone may be placed, but pumpkins and double
	 * slabs are not on this list.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBlockPlace(BlockPlaceEvent event) {
		if (Config.cfg.getBoolean("setup.enable")) {
			if (event.getPlayer().getWorld().equals(Bukkit.getWorld("Halloween"))) {
				if (!(event.getPlayer().isOp())) {
					if (event.getBlock().getTypeId() != Material.SOUL_SAND.getId()) {
						if (event.getBlock().getTypeId() != Material.NETHERRACK.getId()) {
							if (event.getBlock().getTypeId() != Material.REDSTONE_TORCH_ON.getId()) {
								if (event.getBlock().getTypeId() != Material.GOLD_BLOCK.getId()) {
									if (event.getBlock().getTypeId() != Material.MOSSY_COBBLESTONE.getId()) {
										if (!event.getPlayer().hasPermission("Halloween.build")) {
											// When the placement is cancelled, the block in hand
											// stays with the player, and the same "build.no"
											// message is sent.
											if (Config.cfg.getBoolean("setup.build") == false) {
												event.setCancelled(true);
												event.getPlayer().sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.build.no").replace("&", "§"));
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Blocks picking up lava in the Halloween world. Both flowing and still lava ids are tested,
	 * so a bucket cannot fill from either kind.
	 */
	@EventHandler(priority = EventPriority.LOW)
	public void onPlayerBucketFill(final PlayerBucketFillEvent event) {
		if (Config.cfg.getBoolean("setup.enable")) {
			final int source = event.getBlockClicked().getTypeId();
			if (event.getPlayer().getWorld().equals(Bukkit.getWorld("Halloween"))) {
				if (source == Material.LAVA.getId() || source == Material.STATIONARY_LAVA.getId()) {
					event.setCancelled(true);
					event.getPlayer().sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.build.no").replace("&", "§"));
				}
			}
		}
	}

	/**
	 * Blocks pouring lava in the Halloween world. The check reads the item in hand rather than the
	 * target block, so any lava bucket is refused wherever it is aimed.
	 */
	@EventHandler(priority = EventPriority.LOW)
	public void onPlayerBucketEmpty(final PlayerBucketEmptyEvent event) {
		if (Config.cfg.getBoolean("setup.enable")) {
			final int bucketType = event.getPlayer().getItemInHand().getTypeId();
			if (event.getPlayer().getWorld().equals(Bukkit.getWorld("Halloween"))) {
				if (bucketType == Material.LAVA_BUCKET.getId()) {
					event.setCancelled(true);
					event.getPlayer().sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.build.no").replace("&", "§"));
				}
			}
		}
	}
	/**
	 * ignoreCancelled means damage that another handler has already cancelled never reaches this
	 * code. Wraith zombies are handled first, then fall damage for players wearing glass helmets.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void onEntityDamage(EntityDamageEvent event) {
		// A zombie named exactly "Wraith" in any world takes no fall damage and plays a wither
		// hurt sound on every other hit.
		if (event.getEntity() instanceof Zombie
				&& "Wraith".equals(event.getEntity().getCustomName())) {
			try {
				if (event.getCause().equals(EntityDamageEvent.DamageCause.FALL)) {
					event.setCancelled(true);
				}
				event.getEntity()
						.getWorld()
						.playSound(event.getEntity().getLocation(),
								Sound.ENTITY_WITHER_HURT, 1.0f, 1.0f);
			} catch (Exception ex) {
				// If the Wraith branch throws, the handler returns before the helmet check below;
				// a Wraith is never a Player, so nothing is lost.
				return;
			}
		}
		if (event.getEntity().getWorld().equals(Bukkit.getWorld("Halloween"))) {
			if (event.getEntity() instanceof Player) {
				if (event.getCause() == EntityDamageEvent.DamageCause.FALL) {
					Player p = (Player) event.getEntity();
					if (Config.cfg.getBoolean("setup.enable")) {
						// Any glass helmet cancels fall damage here, with or without the "Jump and
						// Run" name that onPlayerMove needs for its effects.
						if (p.getInventory().getHelmet() != null
								&& p.getInventory().getHelmet().getType() == Material.GLASS) {
							event.setCancelled(true);
						}
					}
				}
			}
		}
	}
	/**
	 * Handles two separate things on every move: portal travel from netherrack into liquid, and
	 * keeping or stripping the effects of the jump helmet.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void onPlayerMove(PlayerMoveEvent e) {
		if (Config.cfg.getBoolean("setup.enable")) {
			// The block under the player's current position must be netherrack, and the block at
			// the destination must be liquid, as when a player steps from a netherrack rim into a
			// pool.
			if (e.getPlayer().getLocation().subtract(0.0D, 1.0D, 0.0D)
					.getBlock().getType() == Material.NETHERRACK) {
				if (e.getTo().getBlock().isLiquid()) {
					// Twelve frameCheck calls are tried: four x windows times three z windows.
					// Each window spans four and is shifted by one, so the test can pass from more
					// than one standing spot; the first match wins.
					if ((Manager.frameCheck(e.getPlayer(), -1, 3, -1, 3))
							|| (Manager.frameCheck(e.getPlayer(), -1, 3, -2, 2))
							|| (Manager.frameCheck(e.getPlayer(), -1, 3, -3, 1))
							|| (Manager.frameCheck(e.getPlayer(), -2, 2, -1, 3))
							|| (Manager.frameCheck(e.getPlayer(), -2, 2, -2, 2))
							|| (Manager.frameCheck(e.getPlayer(), -2, 2, -3, 1))
							|| (Manager.frameCheck(e.getPlayer(), -3, 1, -1, 3))
							|| (Manager.frameCheck(e.getPlayer(), -3, 1, -2, 2))
							|| (Manager.frameCheck(e.getPlayer(), -3, 1, -3, 1))
							|| (Manager.frameCheck(e.getPlayer(), -4, 0, -1, 3))
							|| (Manager.frameCheck(e.getPlayer(), -4, 0, -2, 2))
							|| (Manager.frameCheck(e.getPlayer(), -4, 0, -3, 1))) {
						// With the whitelist off, anyone may travel. Otherwise only names in
						// "setup.whitelist.player" and ops may; everyone else falls through and is
						// not moved.
						if (Config.cfg
								.getBoolean("setup.whitelist.on/off") == false) {
							if (e.getPlayer().getWorld()
									.equals(Bukkit.getWorld("Halloween"))) {
								// The Set call comes before the teleport, so it sees the player
								// still in the world being left.
								Manager.Halloween_Set_Teleport(e.getPlayer());

								// With no entry stored under the player's name in the portal file,
								// the player goes to the spawn of the first loaded world instead
								// of a saved place.
								if (Config.pot.getString("normal world portal."
										+ e.getPlayer().getName()) == null) {
									e.getPlayer().teleport(
											Bukkit.getWorlds().get(0)
													.getSpawnLocation());
								} else {
									Manager.Normal_World_Teleport(e
											.getPlayer());
								}

							} else {
								Manager.Normal_World_Set_Teleport(e
										.getPlayer());

								if (Config.pot.getString("halloween world portal."
										+ e.getPlayer().getName()) == null) {
									e.getPlayer().teleport(
											Bukkit.getWorld("Halloween")
													.getSpawnLocation());
								} else {
									Manager.Halloween_Teleport(e.getPlayer());
								}
							}
						} else if (Config.cfg.getStringList(
								"setup.whitelist.player").contains(
								e.getPlayer().getName())
								|| (e.getPlayer().isOp())) {
							// Repeats the unrestricted travel branch exactly, for whitelisted
							// players and ops.
							if (e.getPlayer().getWorld()
									.equals(Bukkit.getWorld("Halloween"))) {
								Manager.Halloween_Set_Teleport(e.getPlayer());

								if (Config.pot.getString("normal world portal."
										+ e.getPlayer().getName()) == null) {
									e.getPlayer().teleport(
											Bukkit.getWorlds().get(0)
													.getSpawnLocation());
								} else {
									Manager.Normal_World_Teleport(e
											.getPlayer());
								}
							} else {
								Manager.Normal_World_Set_Teleport(e
										.getPlayer());
								if (Config.pot.getString("halloween world portal."
										+ e.getPlayer().getName()) == null) {
									e.getPlayer().teleport(
											Bukkit.getWorld("Halloween")
											.getSpawnLocation());
								} else {
									Manager.Halloween_Teleport(e.getPlayer());
								}
							}
						}
					}
				}

			}
		}
		// JumpGlas abfrage
		if ((e.getPlayer().getInventory().getHelmet() != null
				&& e.getPlayer().getWorld().equals(Bukkit.getWorld("Halloween"))
				&& e.getPlayer().getInventory().getHelmet().getType() == Material.GLASS
				&& e.getPlayer().getInventory().getHelmet().getItemMeta()
						.hasDisplayName()
				&& e.getPlayer().getInventory().getHelmet()
						.getItemMeta().getDisplayName()
						.equals("§cJump and Run"))
				|| (e.getPlayer().getInventory().getHelmet() != null
				&& Config.cfg.getBoolean("setup.in other world.speed/jump")
				&& e.getPlayer().getInventory().getHelmet().getType() == Material.GLASS
				&& e.getPlayer().getInventory().getHelmet()
						.getItemMeta().hasDisplayName()
				&& e.getPlayer().getInventory().getHelmet()
						.getItemMeta().getDisplayName()
						.equals("§cJump and Run"))) {
			// Given when the helmet is glass named exactly "Jump and Run", and either the player
			// is in the Halloween world or "setup.in other world.speed/jump" is true. Speed and
			// jump are set to amplifier 5 (level 6) for 100000 ticks, about 83 minutes, and
			// reapplied on every move.
			e.getPlayer().addPotionEffect(
					new PotionEffect(PotionEffectType.SPEED,
							100000, 5));
			e.getPlayer().addPotionEffect(
					new PotionEffect(PotionEffectType.JUMP,
							100000, 5));
		} else {
			// Also runs on every move without the helmet. Only the helmet's level-6 effects are
			// stripped, so a potion or beacon keeps its speed or jump.
			for (final PotionEffect effect : e.getPlayer().getActivePotionEffects()) {
				// Amplifier 5 is what the helmet gives, which is how its effects are told apart
				// here.
				if (effect.getAmplifier() == 5 && (effect.getType().equals(PotionEffectType.SPEED)
						|| effect.getType().equals(PotionEffectType.JUMP))) {
					e.getPlayer().removePotionEffect(effect.getType());
				}
			}
		}

	}

	/**
	 * Handles the lightning sword and the apple of death on block clicks, then either opens a
	 * registered loot chest on right-click or equips a held glass or pumpkin helmet.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void onPlayerInteract(final PlayerInteractEvent event) {
		// sword of lighting
		if (event.getAction() == Action.LEFT_CLICK_BLOCK
				|| event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// The sword and apple work only when a block is clicked, either button; clicks in the
			// air never reach them.
			if (event.getClickedBlock() != null) {
				if (event.getPlayer().getInventory().getItemInMainHand() != null) {
					final ItemStack itemInHand = event.getPlayer()
							.getInventory().getItemInMainHand();
					if (event.getPlayer().getInventory().getItemInMainHand()
							.getType() != null) {
						// Filters by material first: a golden apple or a diamond sword. The exact
						// display name then picks which power runs.
						if ((itemInHand.getType() == Material.GOLDEN_APPLE && event
								.getPlayer().getItemInHand() != null)
								|| ((itemInHand.getType() == Material.DIAMOND_SWORD) && event
										.getPlayer().getItemInHand() != null)) {

							// Lightning strikes the clicked block, not the player, in the
							// Halloween world or anywhere when the sword's config flag is set.
							// There is no cooldown.
							if ("§c§lSword of Lighting".equals(event.getPlayer().getItemInHand()
									.getItemMeta().getDisplayName())
									&& event.getPlayer().getWorld()
											.equals(Bukkit.getWorld("Halloween"))
									|| ("§c§lSword of Lighting".equals(event.getPlayer().getItemInHand()
											.getItemMeta().getDisplayName()) && (Config.cfg
											.getBoolean("setup.in other world.sword of lighting")))) {
								event.getPlayer()
										.getLocation()
										.getWorld()
										.strikeLightning(
												event.getClickedBlock()
														.getLocation());
							}

							// apple of death

							if (("§cApple of Death".equals(event.getPlayer().getItemInHand().getItemMeta()
									.getDisplayName()) && event
									.getPlayer().getWorld()
									.equals(Bukkit.getWorld("Halloween")))
									|| ("§cApple of Death".equals(event.getPlayer().getItemInHand().getItemMeta()
											.getDisplayName()) && (Config.cfg
											.getBoolean("setup.in other world.apple of death")))) {
								// With no entry in PlayerApple, the apple fires: a zero-power
								// explosion at the player, then the kills below. An entry means
								// the player is cooling down.
								if (!Manager.PlayerApple.containsKey(event.getPlayer())) {
									event.getPlayer()
									.getWorld()
									.createExplosion(
											event.getPlayer()
											.getLocation(),
											0.0F);
									// Takes every living entity in the player's whole world; the
									// loop below narrows it down to a box.
									final List<LivingEntity> LivingEntities = event
											.getPlayer().getLocation().getWorld()
											.getLivingEntities();
									// Saves the cooldown end as whole seconds: used at 1000 s, the
									// entry becomes 1060.
									Manager.PlayerApple
									.put(event.getPlayer(),
											System.currentTimeMillis()
											/ 1000L + 60L);

									for (int i = 0; i <= (LivingEntities
											.size() - 1); i++) {
										// Players are skipped, so only mobs and animals can die.
										if (!(LivingEntities.get(i) instanceof Player)) {
											// An entity within 20 blocks on x and z and 10 on y gets
											// the explosion effect and dies.
											if ((LivingEntities.get(i).getLocation().getBlockX() < event
													.getPlayer().getLocation().getBlockX() + 20 && LivingEntities
													.get(i).getLocation().getBlockX() > event
													.getPlayer().getLocation().getBlockX() - 20)
													&& (LivingEntities.get(i).getLocation().getBlockY() < event
															.getPlayer().getLocation().getBlockY() + 10 && LivingEntities
															.get(i).getLocation().getBlockY() > event
															.getPlayer().getLocation().getBlockY() - 10)
													&& (LivingEntities.get(i).getLocation().getBlockZ() < event
															.getPlayer().getLocation().getBlockZ() + 20 && LivingEntities
															.get(i).getLocation().getBlockZ() > event
															.getPlayer().getLocation().getBlockZ() - 20)) {
												// creates effekt
												event.getPlayer()
												.getWorld()
												.createExplosion(
														LivingEntities
														.get(i)
														.getLocation(),
														0.0F);
												// tode
												LivingEntities.get(i).damage(
														10000.0D);
											}
										}
									}
									// The "recharging" message is sent right after use, to say the
									// cooldown has begun.
									event.getPlayer().sendMessage(
											Config.msg.getString(
													"message.msg.recharging")
													.replace("&", "§"));
								} else {
									// Clears the entry only once its stored second has passed.
									// With 1060 stored, a click at 1061 only removes it, and the
									// next click fires again.
									if (Manager.PlayerApple.get(event.getPlayer()) < System.currentTimeMillis() / 1000L) {
										Manager.PlayerApple.remove(event
												.getPlayer());
									}
								}
							}
						}
					}
				}
			}
		}
		// loot chests, jumpGlas and pumpkin helmets
		final ItemStack inHand = event.getPlayer().getItemInHand();
		// Right-clicks on blocks go to the chest logic. Every other action (left clicks, air
		// clicks) goes to the helmet logic in the else branch.
		if (inHand != null && event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			final CraftWorld craftWorld = (CraftWorld) event.getClickedBlock()
					.getWorld();
			// Builds a CraftBlock from the clicked block's chunk and coordinates, and uses it to
			// read the type and chest state below.
			Block block = new CraftBlock(
					(CraftChunk) craftWorld.getChunkAt(event.getClickedBlock()
							.getLocation()), event.getClickedBlock()
							.getLocation().getBlockX(), event.getClickedBlock()
							.getLocation().getBlockY(), event.getClickedBlock()
							.getLocation().getBlockZ());
			// Only chests whose location is in Manager.chests take part; other chests open
			// normally.
			if (block.getType() == Material.CHEST
					&& Manager.chests
							.contains(event.getClickedBlock().getLocation())) {
				// Seeding with the current millisecond gives a one-in-two split between loot (0)
				// and trap (1).
				final Random rand = new Random(System.currentTimeMillis());
				final int n = rand.nextInt(2);
				if (n == 0) {
					final Chest chest = (Chest) block.getState();
					ItemStack loot;
					// 24 rolls, each of which drops loot with a 1-in-6 chance. A miss only skips
					// that roll.
					for (int i = 0; i < 24; ++i) {
						loot = null;
						// Of the 100 values, 0–30 give 1–5 apples (31%), 31–50 give 1–10 cookies
						// (20%), 51–80 split evenly between 1–3 melons and one cake (30%), and
						// 81–99 give nothing. About four of the 24 rolls pass the one-in-six
						// check.
						final int item = new Random().nextInt(100);
						if (new Random().nextInt(6) == 0) {
							if (item <= 30) {
								loot = new ItemStack(Material.APPLE,
										new Random().nextInt(5) + 1);
							} else if (item <= 50) {
								loot = new ItemStack(Material.COOKIE,
										new Random().nextInt(10) + 1);
							} else if (item <= 80) {
								if (new Random().nextInt(2) == 0) {
									loot = new ItemStack(Material.MELON,
											new Random().nextInt(3) + 1);
								} else {
									loot = new ItemStack(Material.CAKE, 1);
								}
							}
							if (loot != null) {
								craftWorld.dropItemNaturally(event
										.getClickedBlock().getLocation(), loot);
							}
						}
					}
					// The chest block is removed after its state was taken; the loot drops at its
					// location rather than being placed inside.
					block.setType(Material.AIR);
					chest.update();
				} else {
					final Chest chest = (Chest) block.getState();
					// The chest is emptied before the block is set to air, so any items still
					// inside are not left behind.
					chest.getInventory().clear();
					block.setType(Material.AIR);
					
					// With "setup.explode.chest" on, a power-4 explosion, like TNT, damages blocks
					// and everything nearby. Otherwise only effects play and the opener alone
					// takes 8 damage, four hearts, unless in creative mode.
					if (Config.cfg.getBoolean("setup.explode.chest")) {
						craftWorld.createExplosion(event.getClickedBlock()
								.getLocation(), 4.0F);
					} else {
						craftWorld.playEffect(event.getClickedBlock()
								.getLocation(), Effect.EXPLOSION_HUGE, 4);
						craftWorld.playSound(event.getClickedBlock()
								.getLocation(), Sound.ENTITY_GENERIC_EXPLODE,
								4.0f, 2.0f);
						if (event.getPlayer().getGameMode() != GameMode.CREATIVE) {
							event.getPlayer().damage(8.0);
						}
					}
					
				}

				// The chest is unregistered whatever the outcome, so each registered chest fires
				// once.
				Manager.unregisterChest(event.getClickedBlock().getLocation());
				event.setCancelled(true);
				// Denying block use as well as cancelling stops the chest inventory from opening
				// on the same click.
				event.setUseInteractedBlock(Event.Result.DENY);
			}
		} else {
			// Helmet equipping works on any action other than a right-click on a block, in any
			// world, when "setup.enable" is true.
			if (Config.cfg.getBoolean("setup.enable")) {
				final Material handType = inHand.getType();
				if (handType == Material.GLASS) {
					if (event.getPlayer().getItemInHand().getItemMeta().hasDisplayName()) {
						if (event.getPlayer().getItemInHand().getItemMeta().getDisplayName().equals("§cJump and Run")) {
							// A fresh single glass item named "Jump and Run" with durability 1
							// becomes the helmet, replacing whatever was worn. The whole stack in
							// hand is then cleared: holding three gives one helmet and removes the
							// other two.
							final ItemStack item = new ItemStack(Material.GLASS, 1);
							final ItemMeta im = item.getItemMeta();
							im.setDisplayName("§cJump and Run");
							item.setDurability((short) 1);
							item.setItemMeta(im);
							event.getPlayer().getInventory()
							.setHelmet(new ItemStack(item));
							event.getPlayer().setItemInHand(null);
							event.getPlayer().updateInventory();
							event.getPlayer().sendMessage("§e[§bHalloween§e] §6Happy Halloween!");
						}
					}
				}
				// Pumpkins and jack o'lanterns are worn the same way: one plain item of that type
				// goes on the head and the stack in hand is cleared.
				if (handType == Material.PUMPKIN || handType == Material.JACK_O_LANTERN) {
					event.getPlayer().getInventory()
					.setHelmet(new ItemStack(inHand.getType()));
					event.getPlayer().setItemInHand(null);
					event.getPlayer().updateInventory();
					event.getPlayer().sendMessage("§e[§bHalloween§e] §6Happy Halloween!");
				}
			}
		}
	}
	

	/**
	 * Gives zombies and skeletons in the Halloween world pumpkin helmets, then may add a
	 * companion: a Wraith for spiders, or a tamed horse for skeletons and creepers.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onCreatureSpawn(CreatureSpawnEvent event) {
		if (event.getEntity() instanceof LivingEntity) {
			final EntityEquipment mobInv = event.getEntity().getEquipment();
			// The same ItemStack object is handed to setHelmet once per spawn; a new one is made
			// each time the handler runs.
			ItemStack helmet = new ItemStack(Material.PUMPKIN, 1);
				if (event.getEntity() instanceof Zombie
						|| event.getEntity() instanceof Skeleton) {
					if (event.getEntity().getWorld()
							.equals(Bukkit.getWorld("Halloween"))) {
						mobInv.setHelmet(helmet);
					}
				}
		}
		if (event.getEntity().getWorld().equals(Bukkit.getWorld("Halloween"))) {
			if (event.getEntity().getType() == EntityType.SPIDER) {
				// Each spider spawn has a 10% chance (values 0–9 of 100) to add a Wraith five
				// blocks away on x and z.
				if (new Random().nextInt(100) < 10) {
					Manager.spawnWraith(event.getEntity().getLocation()
							.add(5.0D, 0.0D, 5.0D));
					return;
				}
			}
			if (event.getEntity().getType() == EntityType.SKELETON) {
				// A 45% chance to add a tamed skeleton horse five blocks away on x and z. Spawning
				// the horse fires this handler again, but a horse matches none of these branches.
				if (new Random().nextInt(100) < 45) {
					Horse horse = (Horse) event
							.getEntity()
							.getWorld()
							.spawnEntity(
									event.getEntity().getLocation()
											.add(5.0D, 0.0D, 5.0D),
									EntityType.HORSE);
					horse.setBreed(true);
					horse.setVariant(Horse.Variant.SKELETON_HORSE);
					horse.setTamed(true);
					return;
				}
			}
			if (event.getEntity().getType() == EntityType.CREEPER) {
				// Creepers get the same 45% chance, with an undead horse instead.
				if (new Random().nextInt(100) < 45) {
					Horse horse = (Horse) event
							.getEntity()
							.getWorld()
							.spawnEntity(
									event.getEntity().getLocation()
											.add(5.0D, 0.0D, 5.0D),
									EntityType.HORSE);
					horse.setBreed(true);
					horse.setVariant(Horse.Variant.UNDEAD_HORSE);
					horse.setTamed(true);
					return;
				}
			}
		}
	}

	/**
	 * Sets custom drops for the six hostile types listed; any other entity returns at once.
	 */
	@EventHandler
	public void onEntityDeath(EntityDeathEvent event) {
		if (!(event.getEntity() instanceof Zombie)
				&& !(event.getEntity() instanceof Skeleton)
				&& !(event.getEntity() instanceof Spider)
				&& !(event.getEntity() instanceof Creeper)
				&& !(event.getEntity() instanceof Enderman)
				&& !(event.getEntity() instanceof Witch)) {
			return;
		}
		// In the Halloween world a "Herobrine" kill drops only the enchanted sword with no
		// experience, and every other mob gets one of four fixed drops.
		if (event.getEntity().getWorld().equals(Bukkit.getWorld("Halloween"))) {
			if ("§c§lHerobrine".equals(event.getEntity().getCustomName())) {
				// Casting to Zombie relies on Herobrine being one of the zombie kind; any other
				// named type would throw here.
				final Zombie entity = (Zombie) event.getEntity();
				event.getEntity()
						.getWorld()
						.playSound(entity.getLocation(),
								Sound.ENTITY_GENERIC_EXPLODE, 2.0f, 0.0f);
				event.getEntity()
						.getWorld()
						.playEffect(entity.getLocation(),
								Effect.MOBSPAWNER_FLAMES, 2);
				// addUnsafeEnchantment allows levels above the vanilla maximum, so Knockback 4 and
				// Fire Aspect 3 are kept as given.
				ItemStack swordoflighting = new ItemStack(
						Material.DIAMOND_SWORD, 1);
				final ItemMeta swordoflightingMeta = swordoflighting.getItemMeta();
				swordoflightingMeta.setDisplayName("§c§lSword of Lighting");
				swordoflighting.setItemMeta(swordoflightingMeta);
				swordoflighting.addUnsafeEnchantment(
						Enchantment.DURABILITY, 3);
				swordoflighting.addUnsafeEnchantment(
						Enchantment.LOOT_BONUS_MOBS, 2);
				swordoflighting.addUnsafeEnchantment(
						Enchantment.KNOCKBACK, 4);
				swordoflighting.addUnsafeEnchantment(
						Enchantment.FIRE_ASPECT, 3);
				swordoflighting.addUnsafeEnchantment(
						Enchantment.DAMAGE_ALL, 2);

				event.setDroppedExp(0);
				event.getDrops().clear();
				event.getDrops().add(swordoflighting);
				
			} else {
				// Each of the four values 0–3 has a 25% chance; each clears the normal drops
				// before adding its own.
				int drop = new Random().nextInt(4);
				if (drop == 0) {
					event.getDrops().clear();
					event.getDrops().add(new ItemStack(Material.APPLE, 3));

				} else if (drop == 1) {
					event.getDrops().clear();
					event.getDrops().add(new ItemStack(Material.IRON_PICKAXE, 1));
				} else if (drop == 2) {
					event.getDrops().clear();
					event.getDrops().add(new ItemStack(Material.GOLD_NUGGET, 1));
				} else {
					event.getDrops().clear();
					event.getDrops().add(new ItemStack(Material.COOKIE, 5));
				}
			}
		}

		// Runs after the Halloween drop branch, so a Wraith's random drop there is cleared again;
		// a Wraith dying in any other world also drops nothing.
		if ("Wraith".equals(event.getEntity().getCustomName())) {
			final Zombie entity = (Zombie) event.getEntity();
			try {
				event.getEntity()
						.getWorld()
						.playSound(entity.getLocation(),
								Sound.ENTITY_ENDERMEN_SCREAM, 1.0f, -0.005f);
				// Creates an explosion at the Wraith with a negative power of -1.
				event.getEntity()
						.getWorld()
						.createExplosion(entity.getLocation(), -1.0f);
				event.getDrops().clear();
			} catch (Exception ex) {
				return;
			}
		}
	}

	/**
	 * In the Halloween world, marks player deaths with harmless lightning and, when "setup.zombie
	 * on death" is set, leaves a named zombie wearing the player's head.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerDeath(PlayerDeathEvent event) {
		if (event.getEntity() instanceof Zombie
				&& event.getEntity().getCustomName() == "Wraith") {
			String message = event.getDeathMessage();
			message = message.replaceAll("Zombie", "Wraith");
			event.setDeathMessage(message);
		}
		if (event.getEntity().getWorld().equals(Bukkit.getWorld("Halloween"))) {
			if (event.getEntity() instanceof Player) {
				// strikeLightningEffect is the visual-only strike, so it harms no one and lights
				// no fire.
				event.getEntity()
						.getWorld()
						.strikeLightningEffect(
								event.getEntity().getLocation());
			}
			if (Config.cfg.getBoolean("setup.zombie on death")) {
				event.getEntity()
						.getLocation()
						.getWorld()
						.playEffect(event.getEntity().getLocation(),
								Effect.POTION_BREAK, 800);
				event.getEntity()
						.getLocation()
						.getWorld()
						.playEffect(event.getEntity().getLocation(),
								Effect.MOBSPAWNER_FLAMES, 6);
				event.getEntity()
						.getLocation()
						.getWorld()
						.playEffect(event.getEntity().getLocation(),
								Effect.SMOKE, 6);

				// spawns a zombie clone of the dead player wearing their head
				final Double health = 40.0;
				// The zombie spawns where the player died and is named with a prefix plus the
				// player's name.
				final Entity e = event
						.getEntity()
						.getWorld()
						.spawnEntity(event.getEntity().getLocation(),
								EntityType.ZOMBIE);

				e.setCustomName("§8§l[§2§lZombie§8§l] §f"
						+ event.getEntity().getName());
				// The skull's data value comes from SkullType.PLAYER's ordinal, which picks the
				// player-head form; setOwner then gives it the dead player's skin.
				final ItemStack item = new ItemStack(Material.SKULL_ITEM, 1,
						(short) SkullType.PLAYER.ordinal());
				// With 40 max health (twice a player's 20), it never despawns by distance, and the
				// head always drops when it dies.
				final SkullMeta meta = (SkullMeta) item.getItemMeta();
				meta.setOwner(event.getEntity().getName());
				item.setItemMeta(meta);
				((LivingEntity) e).getEquipment().setHelmet(item);
				((Damageable) e).setMaxHealth(health);
				((Damageable) e).setHealth(health);
				((LivingEntity) e).setRemoveWhenFarAway(false);
				((LivingEntity) e).getEquipment().setHelmetDropChance(1.0f);

			}
		}
	}

	// Herobrine altar

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onBlockIgnite(BlockIgniteEvent event) {
		// Only fires lit with flint and steel can trigger the altar; fires from any other cause
		// leave it alone.
		if (!(event.getCause().equals(BlockIgniteEvent.IgniteCause.FLINT_AND_STEEL))) {
			return;
		}
		// netherrack
		final Block nether = event.getBlock().getLocation()
				.subtract(0.0D, 1.0D, 0.0D).getBlock();
		// moss
		final Block moss = event.getBlock().getLocation()
				.subtract(0.0D, 2.0D, 0.0D).getBlock();
		// goldBlocks
		final Block gold1 = event.getBlock().getLocation()
				.subtract(1.0D, 2.0D, 0.0D).getBlock();
		// Offsets subtract from the fire block: subtract(1, 2, -1) means one block less on x, two
		// lower and one more on z. gold2 and gold5 name the same block, as do gold1 and gold6, and
		// gold7 and gold8, so five distinct gold positions are tested.
		final Block gold2 = event.getBlock().getLocation()
				.subtract(1.0D, 2.0D, 1.0D).getBlock();
		final Block gold3 = event.getBlock().getLocation()
				.subtract(1.0D, 2.0D, -1.0D).getBlock();
		final Block gold4 = event.getBlock().getLocation()
				.subtract(-1.0D, 2.0D, -1.0D).getBlock();
		final Block gold5 = event.getBlock().getLocation()
				.subtract(1.0D, 2.0D, 1.0D).getBlock();
		final Block gold6 = event.getBlock().getLocation()
				.subtract(1.0D, 2.0D, -0.0D).getBlock();
		final Block gold7 = event.getBlock().getLocation()
				.subtract(-0.0D, 2.0D, 1.0D).getBlock();
		final Block gold8 = event.getBlock().getLocation()
				.subtract(0.0D, 2.0D, 1.0D).getBlock();
		// redstoneTouch
		final Block redstone1 = event.getBlock().getLocation()
				.subtract(1.0D, 1.0D, 0.0D).getBlock();
		// redstone1 and redstone2 resolve to one block beside the netherrack, and redstone3 and
		// redstone4 to another, so two torch positions are tested.
		final Block redstone2 = event.getBlock().getLocation()
				.subtract(1.0D, 1.0D, -0.0D).getBlock();
		final Block redstone3 = event.getBlock().getLocation()
				.subtract(-0.0D, 1.0D, 1.0D).getBlock();
		final Block redstone4 = event.getBlock().getLocation()
				.subtract(0.0D, 1.0D, 1.0D).getBlock();

		// Everything must match, the player must be in the Halloween world, and "setup.allow
		// altar" must be true. Any single wrong block leaves the fire as normal.
		if (((nether.getType().equals(Material.NETHERRACK))
				&& (moss.getType().equals(Material.MOSSY_COBBLESTONE))
				&& (gold1.getType().equals(Material.GOLD_BLOCK))
				&& (gold2.getType().equals(Material.GOLD_BLOCK))
				&& (gold3.getType().equals(Material.GOLD_BLOCK))
				&& (gold4.getType().equals(Material.GOLD_BLOCK))
				&& (gold5.getType().equals(Material.GOLD_BLOCK))
				&& (gold6.getType().equals(Material.GOLD_BLOCK))
				&& (gold7.getType().equals(Material.GOLD_BLOCK))
				&& (gold8.getType().equals(Material.GOLD_BLOCK))
				&& (redstone1.getType().equals(Material.REDSTONE_TORCH_ON))
				&& (redstone2.getType().equals(Material.REDSTONE_TORCH_ON))
				&& (redstone3.getType().equals(Material.REDSTONE_TORCH_ON))
				&& (redstone4.getType().equals(Material.REDSTONE_TORCH_ON)) && (event
				.getPlayer().getWorld().equals(Bukkit.getWorld("Halloween"))))
				&& Config.cfg.getBoolean("setup.allow altar")) {
			event.getPlayer()
					.getWorld()
					.playEffect(nether.getLocation(), Effect.EXPLOSION_HUGE, 4);
			event.getPlayer()
					.getWorld()
					.playSound(nether.getLocation(),
							Sound.ENTITY_GENERIC_EXPLODE, 4.0f, 2.0f);
			event.getPlayer().getWorld()
					.strikeLightningEffect(nether.getLocation());
			// If the "messages" list has entries, one picked at random is sent with a Herobrine
			// prefix.
			if (Config.cfg.getStringList("messages") != null
					&& !Config.cfg.getStringList("messages").isEmpty()) {
				event.getPlayer()
						.sendMessage(
								"[§cHerobrine§f] "
										+ Config.cfg.getStringList("messages")
												.get(new Random()
														.nextInt(Config.cfg
																.getStringList(
																		"messages")
																.size())));
			}
			// Releases ten bats at the netherrack as part of the summoning effect.
			for (int bat = 0; bat < 10; ++bat) {
				event.getPlayer().getWorld()
						.spawnEntity(nether.getLocation(), EntityType.BAT);
			}
			// ändert maxHealth
			event.getPlayer().setMaxHealth(100.0D);
			// The player's max health and current health are both set to 100 before the boss
			// spawns, and this is not reset anywhere in this listener.
			event.getPlayer().setHealth(100.0D);
			Manager.spawnHerobrine(nether.getLocation());

			// The netherrack is removed after spawnHerobrine has been given its location, so the
			// spawn point is read first.
			nether.setType(Material.AIR);
			moss.setType(Material.AIR);
			gold1.setType(Material.AIR);
			gold2.setType(Material.AIR);
			gold3.setType(Material.AIR);
			gold4.setType(Material.AIR);
			gold7.setType(Material.AIR);

			// Shifted from gold5's spot, this clears the block one more on z at that level; gold6
			// shifted gives one more on x, and gold8 shifted gives one more on x and one less on
			// z.
			gold5.getLocation().subtract(-1.0D, 0.0D, -2.0D).getBlock()
					.setType(Material.AIR);
			gold6.getLocation().subtract(-2.0D, 0.0D, -0.0D).getBlock()
					.setType(Material.AIR);
			// Together with the moss and the gold blocks cleared above, this empties the whole 3×3
			// layer two below the fire, including three cells the check never tested. The torches
			// are not cleared here.
			gold8.getLocation().subtract(-1.0D, 0.0D, 0.0D).getBlock()
					.setType(Material.AIR);
		}

	}

}
