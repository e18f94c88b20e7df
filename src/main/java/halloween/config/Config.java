/*
 * Holds three YAML stores as static fields, each loaded as soon as the class initializes: plugin
 * settings, player-facing message templates, and portal data kept in a folder named after the
 * first world with "_halloween" appended. CreateCfg writes defaults into a store only when its
 * file does not exist yet, then calls loadCfg, which saves every store to disk and reads it back.
 * An existing file keeps its contents, and keys missing from it are not added. Other code reads
 * and changes the public cfg, msg and pot objects directly.
 */
package halloween.config;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

	/*-------------------------------------------------
	 * config.yml	
	 -------------------------------------------------*/	
	public static File config =  new File("plugins/Halloween/config.yml");
	/**
	 * This runs during static initialization, before CreateCfg. When the file does not exist yet,
	 * Bukkit returns an empty configuration, which CreateCfg then fills.
	 */
	public static FileConfiguration cfg =  YamlConfiguration.loadConfiguration(config);
	
	/*-------------------------------------------------
	 * messages.yml	
	 -------------------------------------------------*/	
	public static File message =  new File("plugins/Halloween/messages.yml");
	public static FileConfiguration msg =  YamlConfiguration.loadConfiguration(message);
	
	/*-------------------------------------------------
	 * portal.dat	
	 -------------------------------------------------*/	
	public static File portal =  new File(Bukkit.getWorlds().get(0).getName() + "_halloween" + "/data/portal.dat");
	/**
	 * The path reads Bukkit.getWorlds().get(0), so this class must not be touched before at least
	 * one world is loaded, or class initialization fails. For example, a first world named "world"
	 * gives "world_halloween/data/portal.dat", relative to the server's working directory.
	 */
	public static FileConfiguration pot =  YamlConfiguration.loadConfiguration(portal);

	
	
	/*-------------------------------------------------
	 * Set all Parameters	
	 -------------------------------------------------*/
	public static void CreateCfg(){
		
		/* ------------------------------------------------------------
		 * config.yml
		 * --------------------------------------------------------- */
		if(!config.exists()){
			
			/* Setup *******************************************/
			cfg.set("setup.enable", true);
			// Only "." splits a YAML path, so these defaults form a nested "setup" section. A key
			// like "in other world.bow teleport" nests "bow teleport" under "in other world".
			cfg.set("setup.build", false);
			
			cfg.set("setup.seed", 649595846);
			cfg.set("setup.zombie on death", false);
			cfg.set("setup.mob spawn limit", 10);
			
			cfg.set("setup.allow altar", true);
			cfg.set("setup.run action", true);
			cfg.set("setup.herobrine health", 100);
			
			cfg.set("setup.in other world.bow teleport", false);
			cfg.set("setup.in other world.speed/jump", false);
			cfg.set("setup.in other world.apple of death", false);
			cfg.set("setup.in other world.sword of lighting", false);
			
			cfg.set("setup.explode.chest", false);
			cfg.set("setup.explode.creeper", false);
			
			cfg.set("setup.whitelist.on/off", false);
			// The key is not set yet, so getStringList returns an empty list. The default
			// whitelist therefore ends up with exactly this one name.
			List<String> lp = cfg.getStringList("setup.whitelist.player");
			lp.add("ExamplePlayer");
			cfg.set("setup.whitelist.player", lp);
			
			/* Spawn Herobrine Messages *******************************************/
			List<String> cm = cfg.getStringList("messages"); 
			// The list is read first and then appended to, so a fresh config.yml holds these
			// eleven lines in this order under "messages".
			cm.add("I am your God!");
			cm.add("I will always prevail!");
			cm.add("Never doubt my power!");
			cm.add("Where is your God now?");
			cm.add("Water, water, water...");
			cm.add("Look, look into my eyes!");
			cm.add("You.");
			cm.add("Expect me.");
			cm.add("You'll just be another victim...");
			cm.add("One more name on the list.");
			cm.add("Start praying.");	
			cfg.set("messages", cm);
			
		}

		
		
		/* ------------------------------------------------------------
		 * messages.yml
		 * --------------------------------------------------------- */
		if(!message.exists()){
			
			/* Help ***************************************************/
			msg.set("message.help.build on/off", "&aBuild On/Off &6/h build <on|off>");
			// Keys that contain spaces or "/" are single path segments. Only "." nests, so
			// "message.help.explode.chest" puts "chest" under "explode".
			msg.set("message.help.info", "&aInfo &6/h info");
			msg.set("message.help.reload", "&aReload &6/h reload");
			msg.set("message.help.enable", "&aEnable &6/h enable <on|off>");
			msg.set("message.help.new", "&aNew World &6/h new");
			msg.set("message.help.tp", "&aTeleport &6/h tp [player]");
			msg.set("message.help.spawn", "&aSet Halloween Spawn &6/h spawn set");
			msg.set("message.help.zombie on death", "&aZombie on Death &6/h zombie <on|off>");
			msg.set("message.help.altar", "&aAltar &6/h altar <on|off>");
			msg.set("message.help.run action", "&aRun Action &6/h run <on|off>");
			msg.set("message.help.herobrine health", "&aHerobrine Health &6/h health <num>");	
			msg.set("message.help.speed/jump", "&aHead Speed Jump in Other World &6/h jump <on|off>");
			msg.set("message.help.apple of death", "&aApple Of Death in Other World &6/h apple <on|off>");
			msg.set("message.help.mob spawn limit", "&aMob Spawn Limit &6/h limit <num>");
			msg.set("message.help.sword of lighting", "&aSword Of Lighting in Other World &6/h sword <on|off>");
			msg.set("message.help.change world seed", "&aChange World Seed &6/h seed <num>");
			msg.set("message.help.bow teleport", "&aTeleport Bow in Other World &6/h bow <on|off>");
			msg.set("message.help.explode.chest", "&aExplode Chest &6/h explode chest <on|off>");
			msg.set("message.help.explode.creeper", "&aExplode Creeper &6/h explode creeper <on|off>");
			msg.set("message.help.whitelist.on/off", "&aWhitelist On/Off &6/h whitelist <on|off>");
			msg.set("message.help.whitelist.player", "&aWhitelist Player List &6/h whitelist list");
			msg.set("message.help.whitelist.add/remove", "&aWhitelist Add/Remove Player &6/h whitelist <add|remove> <player>");
			
			
			/* Message ***************************************************/
			msg.set("message.msg.reload", "&aReload compliete.");
			msg.set("message.msg.new", "&aHalloween World is: new!");
			// Tokens in angle brackets, such as <limit>, <wert> and <player>, are stored as plain
			// text. Nothing in this class replaces them.
			msg.set("message.msg.limit", "&aMob Spawn Limit is: &6<limit>");
			msg.set("message.msg.recharging", "&cApple of Death is recharging!");
			msg.set("message.msg.health", "&aHerobrine health is is: &6<health>");	
			msg.set("message.msg.seed.info", "&aWorld Seed is: &6<seed>");
			msg.set("message.msg.seed.change", "&aSeed &6<num> &asuccessful!");
			
			msg.set("message.msg.no.num", "&cPlease only numbers");
			msg.set("message.msg.no.perm", "&cSorry, no permission!>");
			msg.set("message.msg.no.online", "&cPlayer &6<player> &cis no Online.");
			
			msg.set("message.msg.spawn.world", "&aSpawn set for Halloween.");
			msg.set("message.msg.spawn.no", "&aSpawn is only in the world halloween.");
			
			msg.set("message.msg.bow.on/off", "&aTeleport Bow in Other World is: &6<wert>!");
			
			msg.set("message.msg.altar.on/off", "&aAltar is: &6<wert>!");
			msg.set("message.msg.run action.on/off", "&aRun Action is: &6<wert>!");		
			msg.set("message.msg.speed/jump.on/off", "&aSpeed Jump in Other World is: &6<wert>!");
			msg.set("message.msg.apple.on/off", "&aApple Of Death in Other World is: &6<wert>!");
			msg.set("message.msg.sword.on/off", "&aSword Of Lighting in Other World is: &6<wert>!");
			msg.set("message.msg.zombie.on/off", "&aZombie on Death is: &6<wert>!");
			
			msg.set("message.msg.enable.on/off", "&aHalloween is: &6<wert>!");		
			msg.set("message.msg.enable.true", "&aset enable' to &6'true'");
			
			msg.set("message.msg.build.no", "&cSorry, no Build!");
			msg.set("message.msg.build.on/off", "&aBuild is &6<wert>!");
			
			msg.set("message.msg.explode.chest on/off", "&aExplode Chest is: &6<wert>");
			msg.set("message.msg.explode.creeper on/off", "&aExplode Creeper is: &6<wert>");
			
			msg.set("message.msg.whitelist.add", "&6<player> &aadd Whitelist.");	
			msg.set("message.msg.whitelist.remove", "&6<player> &aremove Whitelist.");
			msg.set("message.msg.whitelist.on/off", "&aWhitelist is: &6<wert>!");
			msg.set("message.msg.whitelist.yes", "&6<player> &ais in Whitelist.");
			msg.set("message.msg.whitelist.no", "&6<player> &ais not in Whitelist.");
			
			msg.set("message.msg.tp.world", "&aTeleport to &6<world>.");
			msg.set("message.msg.tp.other", "&aTeleport to &6<world> &afrom &6<player>.");
			msg.set("message.msg.tp.self", "&aTeleport Player &6<player> &ato &6<world>.");

		}
	
		
		/* ------------------------------------------------------------
		 * portal.dat
		 * --------------------------------------------------------- */

		if(!portal.exists()){
			// The sections are empty, but they still give the saved portal file both top-level
			// keys for later entries.
			pot.createSection("halloween world portal");
			pot.createSection("normal world portal");
		}

		// This call is unconditional, so all three stores are written back and reloaded even when
		// every file already exists.
		loadCfg();
		
	}
	
	/*-------------------------------------------------
	 * Save and Load all Parameters	
	 -------------------------------------------------*/
	public static void loadCfg(){
		try {
			// Saving first means a missing file is created with its defaults, so the following
			// load has a file to read. Loading then replaces the in-memory values with what was
			// parsed from disk.
			cfg.save(config);
			cfg.load(config);
			
			msg.save(message);
			msg.load(message);
			
			pot.save(portal);
			pot.load(portal);
		} catch (IOException | InvalidConfigurationException e) {
			// All six calls share one try block. On the first failure the stack trace is printed
			// and the remaining stores are skipped. For example, an IOException while saving
			// config.yml leaves msg and pot neither saved nor reloaded.
			e.printStackTrace();
		}		
	}
}
