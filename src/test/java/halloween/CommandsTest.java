/*
 * Drives the plug-in's command through TestServer.run, typed by the console or by test players,
 * and checks three things: the reply text, Config.cfg, and what was saved to
 * plugins/Halloween/config.yml or changed in the Halloween world. The server starts once for the
 * whole class, so every test shares one plug-in, one config and one world, and the tests run in no
 * fixed order. For that reason several tests switch a setting and then switch it back, so the
 * others still find the defaults. A subcommand given the wrong words answers with its usage line.
 */
package halloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import halloween.config.Config;
import halloween.manager.Manager;

import java.io.File;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.BeforeClass;
import org.junit.Test;

/** /halloween and /h as the console or a player types them. */
public class CommandsTest {

	/**
	 * Fetched once after the start and shared by every test that types as the console.
	 */
	private static CommandSender console;

	@BeforeClass
	public static void start() throws Exception {
		// Runs once before the class, so the server, plug-in and Halloween world it starts stay up
		// for all tests here, and state one test leaves is seen by the next.
		TestServer.start(null);
		console = TestServer.server.getConsoleSender();
	}

	private static String h(CommandSender sender, String line) {
		// Named short so each test reads like the line a user types; it gives back the reply the
		// sender got as text.
		return TestServer.run(sender, line);
	}

	private static YamlConfiguration configFile() {
		// Read fresh from disk on each call, so an assertion on it shows the command saved the
		// value, not just set it in memory.
		return YamlConfiguration.loadConfiguration(new File("plugins/Halloween/config.yml"));
	}

	@Test
	public void helpForNoOrAnUnknownWord() {
		String help = h(console, "h");
		// Bare h gives the help: a header, then one line per subcommand, 22 lines in all.
		assertTrue(help.startsWith("<>------------- Help -------------<>\nEnable /h enable <on|off>\nInfo /h info"));
		assertEquals(22, help.split("\n").length);
		assertTrue(help.endsWith("\nTeleport Bow in Other World /h bow <on|off>"));
		// An unknown word, under the long alias, gives exactly the same text.
		assertEquals(help, h(console, "halloween nonsense"));
	}

	@Test
	public void infoListsEverySetting() {
		String info = h(console, "h info");
		// Only the start and end are pinned, since the lines between show settings that other
		// tests may have changed.
		assertTrue(info.startsWith("<>------------- Halloween -------------<>\nHalloween is: on!\nWhitelist is: "));
		// The expected tail is built from Config.cfg, so it follows whatever health, limit and
		// seed earlier tests left.
		assertTrue(info.endsWith("Herobrine health is is: " + Config.cfg.getString("setup.herobrine health")
				+ "\nMob Spawn Limit is: " + Config.cfg.getString("setup.mob spawn limit")
				+ "\nWorld Seed is: " + Config.cfg.getString("setup.seed")));
		assertEquals(15, info.split("\n").length);
		// An extra word after info gives the usage line instead.
		assertEquals("[Halloween] /h info", h(console, "h info all"));
	}

	@Test
	public void reloadWritesAndRereadsTheFiles() {
		// Set in memory only, so the file check below passes only if reload writes Config.cfg out
		// before it rereads.
		Config.cfg.set("setup.herobrine health", 55);
		assertEquals("[Halloween] Reload compliete.", h(console, "h reload"));
		assertEquals(55, configFile().getInt("setup.herobrine health"));
		assertEquals("[Halloween] /h reload", h(console, "h reload now"));
	}

	@Test
	public void enableSwitchesTheWholePlugin() {
		assertEquals("[Halloween] Halloween is: off!", h(console, "h enable off"));
		// The default true in getBoolean makes a missing key fail this check instead of passing
		// it.
		assertFalse(configFile().getBoolean("setup.enable", true));
		// While the plug-in is off, other subcommands such as tp answer only with the hint to set
		// enable to true.
		assertEquals("[Halloween] set enable' to 'true'", h(console, "h tp"));
		assertEquals("[Halloween] /h enable <on|off>", h(console, "h enable maybe"));
		// Switched back on so other tests find the plug-in working.
		assertEquals("[Halloween] Halloween is: on!", h(console, "h enable on"));
		assertTrue(configFile().getBoolean("setup.enable"));
	}

	@Test
	public void seedRegeneratesTheWorldFromIt() {
		// Non-numbers and a missing number are refused before anything is regenerated.
		assertEquals("Please only numbers", h(console, "h seed forty"));
		assertEquals("[Halloween] /h seed <num>", h(console, "h seed"));
		World old = Bukkit.getWorld("Halloween");
		// the console also hears the plug-in disabled and enabled again
		assertTrue(h(console, "h seed 42").endsWith("Enabled v1.2\nSeed 42 successful!"));
		// Looked up by name again, because the seed command put a new world under that name.
		World world = Bukkit.getWorld("Halloween");
		assertNotSame(old, world);
		// The given seed is used as is for the new world and saved to the file.
		assertEquals(42L, world.getSeed());
		assertEquals(42, configFile().getInt("setup.seed"));
		// The plug-in ends up enabled after the disable and enable that the reply shows.
		assertTrue(TestServer.plugin.isEnabled());
		// the chest list holds the new world's chests, each once
		assertFalse(Manager.chests.isEmpty());
		// Each stored spot must lie in the new world, still hold a chest and appear once, so no
		// spot of the old world survives in the list.
		for (Location loc : Manager.chests) {
			assertEquals(world, loc.getWorld());
			assertEquals(Material.CHEST, loc.getBlock().getType());
			assertEquals(1, Collections.frequency(Manager.chests, loc));
		}
		// A non-op player breaks the block under them; exactly one message shows the listeners
		// answer once after the restart, not once per enable.
		Player p = TestServer.player("Alex", false, "Halloween", 0, 0);
		TestServer.server.getPluginManager().callEvent(new BlockBreakEvent(p.getLocation().subtract(0, 1, 0).getBlock(), p));
		assertEquals(1, p.getMessages().size());
	}

	@Test
	public void newRegeneratesTheWorld() {
		World old = Bukkit.getWorld("Halloween");
		// A marker block high in the air of the old world; the rebuilt world must not have it.
		old.getBlockAt(3, 120, 3).setType(Material.GOLD_BLOCK);
		// Ground height before the rebuild; it must match after, since the same seed gives the
		// same land.
		int height = old.getHighestBlockYAt(40, 40);
		assertTrue(h(console, "h new").endsWith("Enabled v1.2\n[Halloween] Halloween World is: new!"));
		World world = Bukkit.getWorld("Halloween");
		assertNotSame(old, world);
		assertEquals(Material.AIR, world.getBlockAt(3, 120, 3).getType());
		assertEquals(height, world.getHighestBlockYAt(40, 40));
		// Any extra word after new gives the usage line.
		assertEquals("[Halloween] /h new", h(console, "h new world"));
	}

	@Test
	public void whitelistSwitchesListsAddsAndRemoves() {
		// The whitelist already holds ExamplePlayer before Player1 is added.
		assertEquals("[Halloween] Whitelist is: on!", h(console, "h whitelist on"));
		assertTrue(Config.cfg.getBoolean("setup.whitelist.on/off"));
		assertEquals("[Halloween] Player1 add Whitelist.", h(console, "h whitelist add Player1"));
		// A second add of the same name is refused, so the list never holds a name twice.
		assertEquals("[Halloween] Player1 is in Whitelist.", h(console, "h whitelist add Player1"));
		assertEquals("Whitelist: ExamplePlayer, Player1", h(console, "h whitelist list"));
		assertEquals("[Halloween] Player1 remove Whitelist.", h(console, "h whitelist remove Player1"));
		assertEquals("[Halloween] Player1 is not in Whitelist.", h(console, "h whitelist remove Player1"));
		// Only the name that was there before is left in the file, so removals are saved as well.
		assertEquals("[ExamplePlayer]", configFile().getStringList("setup.whitelist.player").toString());
		assertEquals("[Halloween] Whitelist is: off!", h(console, "h whitelist off"));
		// Without a name, add answers with its usage line.
		assertEquals("[Halloween] /h whitelist add <player>", h(console, "h whitelist add"));
	}

	@Test
	public void tpGoesBetweenTheWorldsToStoredSpots() {
		// The first loaded world is taken as the main world.
		World main = Bukkit.getWorlds().get(0);
		// An op, so the permission check passes.
		Player p = TestServer.player("Tom", true, "world", 0, 0);
		// With no spot stored yet, tp goes to the other world's spawn each time.
		assertEquals("[Halloween] Teleport to Halloween.", h(p, "h tp"));
		assertEquals(Bukkit.getWorld("Halloween").getSpawnLocation(), p.getLocation());
		assertEquals("[Halloween]  Teleport to world.", h(p, "h tp"));
		assertEquals(main.getSpawnLocation(), p.getLocation());

		// the portal spot the player left the Halloween world by; the player lands 2 along z
		Location spot = new Location(Bukkit.getWorld("Halloween"), 10, 70, 10);
		// Standing on the spot first, since the spot is stored from the player's own location.
		p.teleport(spot);
		Manager.Halloween_Set_Teleport(p);
		p.teleport(main.getSpawnLocation());
		h(p, "h tp");
		// Location.add changes spot itself, so the expected place is 10, 70, 12.
		assertEquals(spot.add(0, 0, 2), p.getLocation());

		// With a name the console sends that player, who is told the target world and that the
		// console sent them.
		assertEquals("[Halloween] Teleport Player Tom to world.", h(console, "h tp Tom"));
		assertEquals("§e[§bHalloween§e] §aTeleport to §6world §afrom §6CONSOLE.", p.getMessages().get(p.getMessages().size() - 1));
		assertEquals(main, p.getWorld());
		// A name that is not online is refused; the console without a name gets the usage line.
		assertEquals("[Halloween] Player Nobody is no Online.", h(console, "h tp Nobody"));
		assertEquals("[Halloween] /h tp [player]", h(console, "h tp"));
	}

	@Test
	public void spawnSetOnlyInTheHalloweenWorld() {
		Player p = TestServer.player("Sam", true, "Halloween", 20, 30);
		assertEquals("[Halloween] Spawn set for Halloween.", h(p, "h spawn set"));
		// The spawn takes the player's block coordinates, here 20, y, 30.
		assertEquals(new Location(p.getWorld(), 20, p.getLocation().getBlockY(), 30), p.getWorld().getSpawnLocation());
		p.teleport(Bukkit.getWorlds().get(0).getSpawnLocation());
		// Outside the Halloween world the command is refused.
		assertEquals("[Halloween] Spawn is only in the world halloween.", h(p, "h spawn set"));
		assertEquals("[Halloween] /h spawn set", h(p, "h spawn here"));
	}

	@Test
	public void healthAndLimitTakeNumbers() {
		// Each number is saved to the file, and the limit is also applied to the Halloween world
		// at once.
		assertEquals("Herobrine health is is: 250", h(console, "h health 250"));
		assertEquals(250, configFile().getInt("setup.herobrine health"));
		assertEquals("Mob Spawn Limit is: 7", h(console, "h limit 7"));
		assertEquals(7, configFile().getInt("setup.mob spawn limit"));
		assertEquals(7, Bukkit.getWorld("Halloween").getMonsterSpawnLimit());
		assertEquals("Please only numbers", h(console, "h limit many"));
		assertEquals("[Halloween] /h health <num>", h(console, "h health"));
	}

	@Test
	public void togglesStoreTheirSetting() {
		// Each pair is the subcommand as typed and the key under setup that it writes.
		String[][] toggles = { { "bow", "in other world.bow teleport" }, { "jump", "in other world.speed/jump" },
				{ "apple", "in other world.apple of death" }, { "sword", "in other world.sword of lighting" },
				{ "build", "build" }, { "altar", "allow altar" }, { "zombie", "zombie on death" },
				{ "explode chest", "explode.chest" }, { "explode creeper", "explode.creeper" } };
		for (String[] toggle : toggles) {
			// Replies differ from toggle to toggle, so only the prefix and the trailing state are
			// matched, with the exclamation mark optional.
			assertTrue(h(console, "h " + toggle[0] + " on").matches("\\[Halloween\\] .* on!?"));
			assertTrue(configFile().getBoolean("setup." + toggle[1]));
			assertTrue(h(console, "h " + toggle[0] + " off").matches("\\[Halloween\\] .* off!?"));
			// The default true makes a missing key fail the off check.
			assertFalse(configFile().getBoolean("setup." + toggle[1], true));
			assertEquals("[Halloween] /h " + toggle[0] + " <on|off>", h(console, "h " + toggle[0] + " maybe"));
		}
		// explode with no further word lists the usage lines of both its forms.
		assertEquals("[Halloween] /h explode chest <on|off>\n[Halloween] /h explode creeper <on|off>", h(console, "h explode"));
	}

	@Test
	public void withoutPermissionOnlyTheRefusal() {
		// A non-op player.
		Player p = TestServer.player("Guest", false, "world", 0, 0);
		assertEquals("[Halloween] Sorry, no permission!>", h(p, "h enable off"));
		// The refused command changed nothing.
		assertTrue(Config.cfg.getBoolean("setup.enable"));
	}
}
