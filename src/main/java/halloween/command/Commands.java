/*
 * Handles the Halloween command for senders with the Halloween.commands permission, with usage
 * hints shown as /h. Subcommands toggle feature flags, store numbers, edit a name whitelist,
 * regenerate the Halloween world, set its spawn and teleport players between worlds. Each config
 * change is written into the shared static Config.cfg section and followed by Config.loadCfg. Most
 * replies are read from Config.msg, with & turned into § colour codes and placeholders such as
 * <wert>, <num>, <player> and <world> filled in. Teleports check per-player entries in Config.pot
 * and hand off to Manager when an entry exists.
 */
package halloween.command;

import halloween.config.Config;
import halloween.manager.Manager;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Holds no fields, so all state this executor reads or changes lives in the static Config sections
 * and in the server's loaded worlds.
 */
public class Commands implements CommandExecutor{
	
	/**
	 * The suppression covers the whole of onCommand, so any deprecated Bukkit call anywhere in
	 * this method compiles without a warning.
	 */
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {	
       // Matches on the registered command name, not on the label typed, so any alias of Halloween
       // lands here; any other command routed to this executor does nothing and still returns
       // true.
       if(cmd.getName().equalsIgnoreCase("Halloween")) {
       	
        	// This permission gates every subcommand, including the help list and info, so a
        	// sender without it only ever gets the no.perm message.
        	if(sender.hasPermission("Halloween.commands")){
        		// A bare command with no arguments prints the help list; the same list is repeated
        		// for unknown subcommands further down.
        		if(args.length == 0){
        			sender.sendMessage("§6<>§9------------- §aHelp§9 -------------§6<>");
                	// Each help key must be present in Config.msg, because replace is called
                	// straight on what getString returns; the & to § swap turns text like &aEnable
                	// into a coloured §aEnable.
                	sender.sendMessage(Config.msg.getString("message.help.enable").replace("&", "§"));
                	sender.sendMessage(Config.msg.getString("message.help.info").replace("&", "§"));
                	sender.sendMessage(Config.msg.getString("message.help.reload").replace("&", "§"));
                	sender.sendMessage(Config.msg.getString("message.help.change world seed").replace("&", "§"));
                	sender.sendMessage(Config.msg.getString("message.help.new").replace("&", "§"));
                	sender.sendMessage(Config.msg.getString("message.help.whitelist.on/off").replace("&", "§"));
                	sender.sendMessage(Config.msg.getString("message.help.whitelist.player").replace("&", "§"));
                	sender.sendMessage(Config.msg.getString("message.help.whitelist.add/remove").replace("&", "§"));
                	sender.sendMessage(Config.msg.getString("message.help.tp").replace("&", "§"));
                	sender.sendMessage(Config.msg.getString("message.help.zombie on death").replace("&", "§"));
                	sender.sendMessage(Config.msg.getString("message.help.altar").replace("&", "§"));
                	sender.sendMessage(Config.msg.getString("message.help.spawn").replace("&", "§"));
					sender.sendMessage(Config.msg.getString("message.help.herobrine health").replace("&", "§"));
					sender.sendMessage(Config.msg.getString("message.help.speed/jump").replace("&", "§"));
					sender.sendMessage(Config.msg.getString("message.help.apple of death").replace("&", "§"));
					sender.sendMessage(Config.msg.getString("message.help.sword of lighting").replace("&", "§"));
	    			sender.sendMessage(Config.msg.getString("message.help.build on/off").replace("&", "§"));
	    			sender.sendMessage(Config.msg.getString("message.help.explode.chest").replace("&", "§"));
	    			sender.sendMessage(Config.msg.getString("message.help.explode.creeper").replace("&", "§"));
	    			sender.sendMessage(Config.msg.getString("message.help.mob spawn limit").replace("&", "§"));
	    			sender.sendMessage(Config.msg.getString("message.help.bow teleport").replace("&", "§"));
        		}else{	
    				if(args.length > 0){
    					if(args[0].equalsIgnoreCase("spawn")){
    						// Together these bounds mean exactly two arguments: /h spawn set has
    						// length 2 and passes, while /h spawn (1) and /h spawn set x (3) both
    						// get the usage line.
    						if(args.length > 1 && args.length < 3){
    							if(args[1].equalsIgnoreCase("set")){	
    								// A console sender that passes the checks above falls through
    								// with no reply at all.
    								if(sender instanceof Player){
    									Player p = (Player) sender;
    									// Bukkit.getWorld gives null when no world named Halloween
    									// is loaded, and equals(null) is false, so in that case
    									// the player gets the spawn.no message too.
    									if(p.getWorld().equals(Bukkit.getWorld("Halloween"))){
    										// The spawn is set to the block the player stands in,
    										// without yaw or pitch.
    										p.getWorld().setSpawnLocation(p.getLocation().getBlockX(), p.getLocation().getBlockY(), p.getLocation().getBlockZ());
    										sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.spawn.world").replace("&", "§"));
    									}else{
    										sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.spawn.no").replace("&", "§"));
    									}
    								}
    							}else{
    								// Reached when the second argument is anything other than set,
    								// for example /h spawn here.
    								sender.sendMessage("§e[§bHalloween§e] §c/h spawn set");
    							}
    						}else{
    							sender.sendMessage("§e[§bHalloween§e] §c/h spawn set");
    						}
    					}else if(args[0].equalsIgnoreCase("enable")){
    						// Same exactly-two-arguments rule as spawn; /h enable on passes, /h
    						// enable alone or with extra words shows the usage.
    						if(args.length > 1 && args.length < 3){
    							if(args[1].equalsIgnoreCase("on")){   						
    								Config.cfg.set("setup.enable", true);
    								// The <wert> placeholder is filled with the literal word on or
    								// off, not with the stored boolean, so the text does not
    								// depend on how the flag is written back.
    								sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.enable.on/off").replace("&", "§").replace("<wert>", "on"));	
    								// Every on/off toggle in this method follows the same order:
    								// set the key, reply, then Config.loadCfg; the reply text is
    								// built before loadCfg runs, so it does not depend on what
    								// loadCfg reads.
    								Config.loadCfg();
    							}else if(args[1].equalsIgnoreCase("off")){
    								Config.cfg.set("setup.enable", false);
    								sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.enable.on/off").replace("&", "§").replace("<wert>", "off"));
    								Config.loadCfg();
    							}else{
    								sender.sendMessage("§e[§bHalloween§e] §c/h enable <on|off>");
    							}							
    						}else{
    							sender.sendMessage("§e[§bHalloween§e] §c/h enable <on|off>");	
    						}
    					}else if(args[0].equalsIgnoreCase("seed")){
    						// args.length is at least 1 in this branch, so != 1 together with < 3
    						// means exactly two arguments, as in /h seed 12345.
    						if(args.length != 1 && args.length < 3){	
    							try{
    								// Parsing comes before any write, so bad input leaves the
    								// config and the world untouched: /h seed abc, or a number
    								// outside the int range such as 3000000000, throws
    								// NumberFormatException and only sends no.num.
    								int i = Integer.parseInt(args[1]);
    									Config.cfg.set("setup.seed", i);
    									Config.loadCfg();
    								// regenerate the Halloween world with the new seed
    								File dir = new File("Halloween");
    								// The plugin is disabled first and enabled again last, so the
    								// world is unloaded, its folder removed and loaded again while
    								// the plugin is off; the folder path Halloween is relative to
    								// the server's working directory.
    								Bukkit.getPluginManager().disablePlugin(Bukkit.getPluginManager().getPlugin("Halloween"));
    								Manager.unloadWorld("Halloween");
    								Manager.deleteWorld(dir);
    								Manager.loadWorld("Halloween");
    								Bukkit.getPluginManager().enablePlugin(Bukkit.getPluginManager().getPlugin("Halloween"));
    							// The reply echoes the argument as typed, not the parsed int, so
    							// /h seed 007 stores 7 but reports 007; unlike most replies here
    							// it carries no [Halloween] tag.
    							sender.sendMessage(Config.msg.getString("message.msg.seed.change").replace("&", "§").replace("<num>", args[1]));
    							}catch(final NumberFormatException nfe){
    								sender.sendMessage(Config.msg.getString("message.msg.no.num").replace("&", "§"));
    							}							
    						}else{
    							sender.sendMessage("§e[§bHalloween§e] §c/h seed <num>");
    						}
    					}else if(args[0].equalsIgnoreCase("bow")){
    						if(args.length > 1 && args.length < 3){
    							if(args[1].equalsIgnoreCase("on")){
    								// The bow subcommand writes the bow teleport flag under the in
    								// other world section; info reads the same key back.
    								Config.cfg.set("setup.in other world.bow teleport", true);
    								sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.bow.on/off").replace("&", "§").replace("<wert>", "on"));
    								Config.loadCfg();
    							}else if(args[1].equalsIgnoreCase("off")){
    								Config.cfg.set("setup.in other world.bow teleport", false);
    								sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.bow.on/off").replace("&", "§").replace("<wert>", "off"));
    								Config.loadCfg();
    							}else{
    								sender.sendMessage("§e[§bHalloween§e] §c/h bow <on|off>");
    							}
    						}else{
    							sender.sendMessage("§e[§bHalloween§e] §c/h bow <on|off>");
    						}
    						
    					}else if(args[0].equalsIgnoreCase("health")){
    						// Same exactly-two-arguments rule as seed.
    						if(args.length != 1 && args.length < 3){	
    							try{
    								// Any int is accepted with no range check, so /h health -5
    								// stores -5 as typed.
    								int i = Integer.parseInt(args[1]);
    									Config.cfg.set("setup.herobrine health", i);
    									Config.loadCfg();
    							// As with seed, <health> is filled from args[1], so /h health 020
    							// stores 20 but reports 020.
    							sender.sendMessage(Config.msg.getString("message.msg.health").replace("&", "§").replace("<health>", args[1]));
    							}catch(final NumberFormatException nfe){
    								sender.sendMessage(Config.msg.getString("message.msg.no.num").replace("&", "§"));
    							}							
    						}else{
    							sender.sendMessage("§e[§bHalloween§e] §c/h health <num>");
    						}
    					}else if(args[0].equalsIgnoreCase("limit")){
    						// Same exactly-two-arguments rule as seed and health.
    						if(args.length != 1 && args.length < 3){	
    							try{
    								int i = Integer.parseInt(args[1]);
    									Config.cfg.set("setup.mob spawn limit", i);
    									Config.loadCfg();
    								// Besides storing the value, the limit is pushed to the live
    								// world at once, so a world named Halloween must be loaded
    								// when this runs.
    								Bukkit.getWorld("Halloween").setMonsterSpawnLimit(i);
    							sender.sendMessage(Config.msg.getString("message.msg.limit").replace("&", "§").replace("<limit>", args[1]));
    							}catch(final NumberFormatException nfe){
    								sender.sendMessage(Config.msg.getString("message.msg.no.num").replace("&", "§"));
    							}							
    						}else{
    							sender.sendMessage("§e[§bHalloween§e] §c/h limit <num>");
    						}
    					}else if(args[0].equalsIgnoreCase("new")){
    						// Only the bare /h new is accepted; any extra argument shows the
    						// usage.
    						if(args.length < 2){	
    							File dir = new File("Halloween");
    							// Same regenerate sequence as the seed subcommand, but the stored
    							// seed is left as it is.
    							Bukkit.getPluginManager().disablePlugin(Bukkit.getPluginManager().getPlugin("Halloween"));
    							Manager.unloadWorld("Halloween");
    							Manager.deleteWorld(dir);
    							Manager.loadWorld("Halloween");
    							Bukkit.getPluginManager().enablePlugin(Bukkit.getPluginManager().getPlugin("Halloween"));
    							sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.new").replace("&", "§"));							
    						}else{
    							sender.sendMessage("§e[§bHalloween§e] §c/h new");
    						}
    					}else if(args[0].equalsIgnoreCase("info")){
    						// Only the bare /h info is accepted; any extra argument shows the
    						// usage.
    						if(args.length < 2){
    							sender.sendMessage("§6<>§9------------- §aHalloween§9 -------------§6<>");
    							// Every flag here is read with a default of true, so a key missing
    							// from Config.cfg is reported as on.
    							if(Config.cfg.getBoolean("setup.enable", true)){
    								sender.sendMessage(Config.msg.getString("message.msg.enable.on/off").replace("&", "§").replace("<wert>", "on"));
    							}else{
    								sender.sendMessage(Config.msg.getString("message.msg.enable.on/off").replace("&", "§").replace("<wert>", "off"));
    							}
    							// Each flag reuses the message key of its own toggle subcommand,
    							// so info and the toggles print the same wording for the same
    							// state.
    							if(Config.cfg.getBoolean("setup.whitelist.on/off", true)){
    								sender.sendMessage(Config.msg.getString("message.msg.whitelist.on/off").replace("&", "§").replace("<wert>", "on"));
    							}else{
    								sender.sendMessage(Config.msg.getString("message.msg.whitelist.on/off").replace("&", "§").replace("<wert>", "off"));
    							}
    							if(Config.cfg.getBoolean("setup.build", true)){
    								sender.sendMessage(Config.msg.getString("message.msg.build.on/off").replace("&", "§").replace("<wert>", "on"));
    							}else{
    								sender.sendMessage(Config.msg.getString("message.msg.build.on/off").replace("&", "§").replace("<wert>", "off"));
    							}
    							if(Config.cfg.getBoolean("setup.explode.chest", true)){
    								sender.sendMessage(Config.msg.getString("message.msg.explode.chest on/off").replace("&", "§").replace("<wert>", "on"));
    							}else{
    								sender.sendMessage(Config.msg.getString("message.msg.explode.chest on/off").replace("&", "§").replace("<wert>", "off"));
    							}
    							if(Config.cfg.getBoolean("setup.in other world.bow teleport", true)){
    								sender.sendMessage(Config.msg.getString("message.msg.bow.on/off").replace("&", "§").replace("<wert>", "on"));
    							}else{
    								sender.sendMessage(Config.msg.getString("message.msg.bow.on/off").replace("&", "§").replace("<wert>", "off"));
    							}
    							if(Config.cfg.getBoolean("setup.in other world.speed/jump", true)){
    								sender.sendMessage(Config.msg.getString("message.msg.speed/jump.on/off").replace("&", "§").replace("<wert>", "on"));
    							}else{
    								sender.sendMessage(Config.msg.getString("message.msg.speed/jump.on/off").replace("&", "§").replace("<wert>", "off"));
    							}
    							if(Config.cfg.getBoolean("setup.in other world.apple of death", true)){
    								sender.sendMessage(Config.msg.getString("message.msg.apple.on/off").replace("&", "§").replace("<wert>", "on"));
    							}else{
    								sender.sendMessage(Config.msg.getString("message.msg.apple.on/off").replace("&", "§").replace("<wert>", "off"));
    							}
    							if(Config.cfg.getBoolean("setup.in other world.sword of lighting", true)){
    								sender.sendMessage(Config.msg.getString("message.msg.sword.on/off").replace("&", "§").replace("<wert>", "on"));
    							}else{
    								sender.sendMessage(Config.msg.getString("message.msg.sword.on/off").replace("&", "§").replace("<wert>", "off"));
    							}
    							if(Config.cfg.getBoolean("setup.zombie on death", true)){
    								sender.sendMessage(Config.msg.getString("message.msg.zombie.on/off").replace("&", "§").replace("<wert>", "on"));
    							}else{
    								sender.sendMessage(Config.msg.getString("message.msg.zombie.on/off").replace("&", "§").replace("<wert>", "off"));
    							}
    							if(Config.cfg.getBoolean("setup.explode.creeper", true)){
    								sender.sendMessage(Config.msg.getString("message.msg.explode.creeper on/off").replace("&", "§").replace("<wert>", "on"));
    							}else{
    								sender.sendMessage(Config.msg.getString("message.msg.explode.creeper on/off").replace("&", "§").replace("<wert>", "off"));
    							}
    							if(Config.cfg.getBoolean("setup.allow altar", true)){
    								sender.sendMessage(Config.msg.getString("message.msg.altar.on/off").replace("&", "§").replace("<wert>", "on"));
    							}else{
    								sender.sendMessage(Config.msg.getString("message.msg.altar.on/off").replace("&", "§").replace("<wert>", "off"));
    							}
    							// The three numbers are read as text and dropped into <health>,
    							// <limit> and <seed>, so info shows whatever text form is stored,
    							// for example 20 after /h health 020.
    							sender.sendMessage(Config.msg.getString("message.msg.health").replace("&", "§").replace("<health>", Config.cfg.getString("setup.herobrine health")));
    							sender.sendMessage(Config.msg.getString("message.msg.limit").replace("&", "§").replace("<limit>", Config.cfg.getString("setup.mob spawn limit")));
    							sender.sendMessage(Config.msg.getString("message.msg.seed.info").replace("&", "§").replace("<seed>", Config.cfg.getString("setup.seed")));
    						}else{
    							sender.sendMessage("§e[§bHalloween§e] §c/h info");
    						}
    					}else if(args[0].equalsIgnoreCase("reload")){
    						if(args.length < 2){
    							// Reload only calls Config.loadCfg and replies; it writes no keys
    							// itself.
    							Config.loadCfg();
    							sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.reload").replace("&", "§"));
    						}else{
    							sender.sendMessage("§e[§bHalloween§e] §c/h reload");	
    						}
    					}else if(args[0].equalsIgnoreCase("build")){
    						// Exactly two arguments, and the second must be on or off, matched
    						// without case, so /h build ON works.
    						if(args.length > 1 && args.length < 3){
    							if(args[1].equalsIgnoreCase("on")){
    								Config.cfg.set("setup.build", true);
    								sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.build.on/off").replace("&", "§").replace("<wert>", "on"));
    								Config.loadCfg();
    							}else if(args[1].equalsIgnoreCase("off")){
    								Config.cfg.set("setup.build", false);
    								sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.build.on/off").replace("&", "§").replace("<wert>", "off"));
    								Config.loadCfg();
    							}else{
    								sender.sendMessage("§e[§bHalloween§e] §c/h build <on|off>");	
    							}
    						}else{
    							sender.sendMessage("§e[§bHalloween§e] §c/h build <on|off>");	
    						}
    					}else if(args[0].equalsIgnoreCase("altar")){
    						if(args.length > 1 && args.length < 3){
    							if(args[1].equalsIgnoreCase("on")){
    								// The altar subcommand writes the allow altar key, which info
    								// reports through the altar message.
    								Config.cfg.set("setup.allow altar", true);
    								sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.altar.on/off").replace("&", "§").replace("<wert>", "on"));
    								Config.loadCfg();
    							}else if(args[1].equalsIgnoreCase("off")){
    								Config.cfg.set("setup.allow altar", false);
    								sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.altar.on/off").replace("&", "§").replace("<wert>", "off"));
    								Config.loadCfg();
    							}else{
    								sender.sendMessage("§e[§bHalloween§e] §c/h altar <on|off>");	
    							}
    						}else{
    							sender.sendMessage("§e[§bHalloween§e] §c/h altar <on|off>");	
    						}
    					}else if(args[0].equalsIgnoreCase("zombie")){
    						if(args.length > 1 && args.length < 3){
    							if(args[1].equalsIgnoreCase("on")){
    								// The zombie subcommand writes the zombie on death key.
    								Config.cfg.set("setup.zombie on death", true);
    								sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.zombie.on/off").replace("&", "§").replace("<wert>", "on"));
    								Config.loadCfg();
    							}else if(args[1].equalsIgnoreCase("off")){
    								Config.cfg.set("setup.zombie on death", false);
    								sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.zombie.on/off").replace("&", "§").replace("<wert>", "off"));
    								Config.loadCfg();
    							}else{
    								sender.sendMessage("§e[§bHalloween§e] §c/h zombie <on|off>");	
    							}	
    						}else{
    							sender.sendMessage("§e[§bHalloween§e] §c/h zombie <on|off>");	
    						}
    					}else if(args[0].equalsIgnoreCase("jump")){
    						if(args.length > 1 && args.length < 3){
    							if(args[1].equalsIgnoreCase("on")){
    								// The jump subcommand writes the combined speed/jump flag, so
    								// one switch covers both.
    								Config.cfg.set("setup.in other world.speed/jump", true);
    								sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.speed/jump.on/off").replace("&", "§").replace("<wert>", "on"));
    								Config.loadCfg();
    							}else if(args[1].equalsIgnoreCase("off")){
    								Config.cfg.set("setup.in other world.speed/jump", false);
    								sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.speed/jump.on/off").replace("&", "§").replace("<wert>", "off"));
    								Config.loadCfg();
    							}else{
    								sender.sendMessage("§e[§bHalloween§e] §c/h jump <on|off>");	
    							}
    						}else{
    							sender.sendMessage("§e[§bHalloween§e] §c/h jump <on|off>");	
    						}
    					}else if(args[0].equalsIgnoreCase("apple")){
    						if(args.length > 1 && args.length < 3){
    							if(args[1].equalsIgnoreCase("on")){
    								// The apple subcommand writes the apple of death flag under
    								// the in other world section.
    								Config.cfg.set("setup.in other world.apple of death", true);
    								sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.apple.on/off").replace("&", "§").replace("<wert>", "on"));
    								Config.loadCfg();
    							}else if(args[1].equalsIgnoreCase("off")){
    								Config.cfg.set("setup.in other world.apple of death", false);
    								sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.apple.on/off").replace("&", "§").replace("<wert>", "off"));
    								Config.loadCfg();
    							}else{
    								sender.sendMessage("§e[§bHalloween§e] §c/h apple <on|off>");	
    							}
    						}else{
    							sender.sendMessage("§e[§bHalloween§e] §c/h apple <on|off>");	
    						}
    					}else if(args[0].equalsIgnoreCase("sword")){
    						if(args.length > 1 && args.length < 3){
    							if(args[1].equalsIgnoreCase("on")){
    								// The sword subcommand writes the sword of lighting flag under
    								// the in other world section.
    								Config.cfg.set("setup.in other world.sword of lighting", true);
    								sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.sword.on/off").replace("&", "§").replace("<wert>", "on"));
    								Config.loadCfg();
    							}else if(args[1].equalsIgnoreCase("off")){
    								Config.cfg.set("setup.in other world.sword of lighting", false);
    								sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.sword.on/off").replace("&", "§").replace("<wert>", "off"));
    								Config.loadCfg();
    							}else{
    								sender.sendMessage("§e[§bHalloween§e] §c/h sword <on|off>");	
    							}
    						}else{
    							sender.sendMessage("§e[§bHalloween§e] §c/h sword <on|off>");	
    						}
    					}else if(args[0].equalsIgnoreCase("explode")){
    						// With no target after explode, both usage lines are shown, because
    						// the target chooses which flag is changed.
    						if(args.length <= 1){
    							sender.sendMessage("§e[§bHalloween§e] §c/h explode chest <on|off>");
    							sender.sendMessage("§e[§bHalloween§e] §c/h explode creeper <on|off>");
    						}else{
    							if(args[1].equalsIgnoreCase("chest")){
    								// Exactly three arguments are needed, as in /h explode chest
    								// on; the early return stops args[2] from being read when /h
    								// explode chest has length 2.
    								if(args.length == 2 || args.length >= 4){
    									sender.sendMessage("§e[§bHalloween§e] §c/h explode chest <on|off>");
    									return true;
    								}
    								// on and off are matched without case; any other word shows
    								// the chest usage.
    								if(args[2].equalsIgnoreCase("on")){
    									Config.cfg.set("setup.explode.chest", true);
    									sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.explode.chest on/off").replace("&", "§").replace("<wert>", "on"));
    									Config.loadCfg();
    								}else if(args[2].equalsIgnoreCase("off")){
    									Config.cfg.set("setup.explode.chest", false);
    									sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.explode.chest on/off").replace("&", "§").replace("<wert>", "off"));
    									Config.loadCfg();
    								}else{
    									sender.sendMessage("§e[§bHalloween§e] §c/h explode chest <on|off>");
    								}
    							}else if(args[1].equalsIgnoreCase("creeper")){
    								// Same exactly-three-arguments guard as the chest branch, for
    								// the creeper flag.
    								if(args.length == 2 || args.length >= 4){
    									sender.sendMessage("§e[§bHalloween§e] §c/h explode creeper <on|off>");
    									return true;
    								}
    								if(args[2].equalsIgnoreCase("on")){
    									Config.cfg.set("setup.explode.creeper", true);
    									sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.explode.creeper on/off").replace("&", "§").replace("<wert>", "on"));
    									Config.loadCfg();
    								}else if(args[2].equalsIgnoreCase("off")){
    									Config.cfg.set("setup.explode.creeper", false);
    									sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.explode.creeper on/off").replace("&", "§").replace("<wert>", "off"));
    									Config.loadCfg();
    								}else{
    									sender.sendMessage("§e[§bHalloween§e] §c/h explode creeper <on|off>");
    								}
    							}else{
    								// An unknown target such as /h explode tnt lists both valid
    								// forms.
    								sender.sendMessage("§e[§bHalloween§e] §c/h explode chest <on|off>");
    								sender.sendMessage("§e[§bHalloween§e] §c/h explode creeper <on|off>");
    							}
    						}
    					}else if(args[0].equalsIgnoreCase("whitelist")){	
    						// A bare /h whitelist lists all three forms and returns, which keeps
    						// args[1] below from being read out of range.
    						if(args.length == 1){
    							sender.sendMessage("§e[§bHalloween§e] §c/h whitelist <on|off>");
    							sender.sendMessage("§e[§bHalloween§e] §c/h whitelist list");
    							sender.sendMessage("§e[§bHalloween§e] §c/h whitelist <add|remove> <player>");
    							return true;
    						}
    						if(args[1].equalsIgnoreCase("add")){
    							// add needs exactly three arguments, as in /h whitelist add Steve;
    							// the early return guards the read of args[2].
    							if(args.length == 2 || args.length >= 4){
    								sender.sendMessage("§e[§bHalloween§e] §c/h whitelist add <player>");
    								return true;
    							}
    							// The duplicate check is an exact, case-sensitive match on the
    							// string list, so Steve and steve count as two different entries.
    							if(Config.cfg.getStringList("setup.whitelist.player").contains(args[2])){
    								sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.whitelist.yes").replace("&", "§").replace("<player>", args[2]));
    							}else{
    								// The name is appended and the whole list is written back with
    								// set before loadCfg runs.
    								List<String> list = Config.cfg.getStringList("setup.whitelist.player");
    								list.add(args[2]);
    								Config.cfg.set("setup.whitelist.player", list);
    								Config.loadCfg();
    								sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.whitelist.add").replace("&", "§").replace("<player>", args[2]));
    							}
    						}else if(args[1].equalsIgnoreCase("remove")){
    							if(args.length == 2 || args.length >= 4){
    								sender.sendMessage("§e[§bHalloween§e] §c/h whitelist remove <player>");
    								return true;
    							}
    							// Removing a name that is not in the list changes nothing and only
    							// sends whitelist.no with that name.
    							if(Config.cfg.getStringList("setup.whitelist.player").contains(args[2])){
    								List<String> list = Config.cfg.getStringList("setup.whitelist.player");
    								// List.remove(Object) drops only the first matching entry, and
    								// the match is case-sensitive as in the add branch.
    								list.remove(args[2]);
    								Config.cfg.set("setup.whitelist.player", list);
    								Config.loadCfg();
    								sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.whitelist.remove").replace("&", "§").replace("<player>", args[2]));
    							}else{
    								sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.whitelist.no").replace("&", "§").replace("<player>", args[2]));
    							}	
    						}else if(args[1].equalsIgnoreCase("list")){
    							// list takes no further argument; /h whitelist list x shows the
    							// usage.
    							if(args.length >= 3){
    								sender.sendMessage("§e[§bHalloween§e] §c/h whitelist list");
    								return true;
    							}
    							String players = Config.cfg.getString("setup.whitelist.player");
    							// Brackets are stripped and each comma recoloured, so a stored
    							// text of [Alex, Steve] is shown as Alex, Steve with gold commas
    							// and green names.
    							sender.sendMessage("§6Whitelist: §a"+players.replace("[", "").replace("]", "").replace(",", "§6,§a"));
    						}else if(args[1].equalsIgnoreCase("on")){
    							if(args.length >= 3){
    								sender.sendMessage("§e[§bHalloween§e] §c/h whitelist on");
    								return true;
    							}
    							// Exactly two arguments switch the whitelist flag; the same key is
    							// read back by info.
    							Config.cfg.set("setup.whitelist.on/off", true);
    							sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.whitelist.on/off").replace("&", "§").replace("<wert>", "on"));
    							Config.loadCfg();
    						}else if(args[1].equalsIgnoreCase("off")){
    							if(args.length >= 3){
    								sender.sendMessage("§e[§bHalloween§e] §c/h whitelist off");
    								return true;
    							}
    							Config.cfg.set("setup.whitelist.on/off", false);
    							sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.whitelist.on/off").replace("&", "§").replace("<wert>", "off"));
    							Config.loadCfg();
    						}else{
    							sender.sendMessage("§e[§bHalloween§e] §c/h whitelist <on|off>");
    							sender.sendMessage("§e[§bHalloween§e] §c/h whitelist list");
    							sender.sendMessage("§e[§bHalloween§e] §c/h whitelist <add|remove> <player>");
    						}
    					}else if(args[0].equalsIgnoreCase("tp")){
    						// All teleports are refused while setup.enable is not true; the sender
    						// then gets the enable.true message and no one is moved.
    						if(Config.cfg.getBoolean("setup.enable") == true){
    							// With no player named, the sender teleports themself, so this
    							// form needs a player; a console sender only gets the usage line.
    							if(args.length == 1){
    								if(!(sender instanceof Player)){
    						    		sender.sendMessage("§e[§bHalloween§e] §6/h tp [player]");
    						    	}else{
    						    		Player p = (Player)sender;					      	
    						    		if(p.getWorld().equals(Bukkit.getWorld("Halloween"))){
    						    			// Return points are looked up by player name, so a
    						    			// missing normal world portal entry for this name
    						    			// sends the player to the spawn of the first world in
    						    			// Bukkit's world list.
    						    			if(Config.pot.getString("normal world portal.".concat(p.getName())) == null){
    						    				p.teleport(Bukkit.getServer().getWorlds().get(0).getSpawnLocation());
    						    			}else{
    						    				Manager.Normal_World_Teleport(p);
    						    			}
    						    			// The <world> text is read from the player's world
    						    			// after the teleport call, whereas the branch into
    						    			// Halloween below names the world directly.
    						    			sender.sendMessage("§e[§bHalloween§e]  " + Config.msg.getString("message.msg.tp.world").replace("&", "§").replace("<world>", p.getWorld().getName()));	
    						    		}else{
    						    			// Players with no stored Halloween portal go to the
    						    			// Halloween spawn. Like the return entries, the
    						    			// portal spots are stored per player.
    						    			if(Config.pot.getString("halloween world portal.".concat(p.getName())) == null){
    						    				p.teleport(Bukkit.getWorld("Halloween").getSpawnLocation());
    						    			}else{
    						    				Manager.Halloween_Teleport(p);
    						    			}			 	
    									sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.tp.world").replace("&", "§").replace("<world>", "Halloween"));
    						    		}				
    								}
    							}else	if(args.length == 2){
    								// A null result means no online player matched the name, which
    								// sends no.online; this form works from the console as well.
    								Player t = Bukkit.getServer().getPlayer(args[1]);
    								if(t != null){
    									if(t.getWorld().equals(Bukkit.getWorld("Halloween"))){
    										if(Config.pot.getString("normal world portal.".concat(t.getName())) == null){
    											t.teleport(Bukkit.getServer().getWorlds().get(0).getSpawnLocation());
    										}else{
    											Manager.Normal_World_Teleport(t);
    										}
    										// The moved player is told who sent them; the sender's
    										// name fills <player>, and <world> is read after the
    										// teleport call.
    										t.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.tp.other").replace("&", "§").replace("<world>", t.getWorld().getName()).replace("<player>", sender.getName()));
    										// The sender's reply fills <player> with the name
    										// exactly as typed in args[1], not with the matched
    										// player's own name.
    										sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.tp.self").replace("&", "§").replace("<world>", t.getWorld().getName()).replace("<player>", args[1]));	
    									}else{
    										// Same per-name lookup as for the sender's own
    										// teleport, but for the target player t.
    										if(Config.pot.getString("halloween world portal.".concat(t.getName())) == null){
    											t.teleport(Bukkit.getWorld("Halloween").getSpawnLocation());
    										}else{
    											Manager.Halloween_Teleport(t);
    										}
    										t.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.tp.other").replace("&", "§").replace("<world>", "Halloween").replace("<player>", sender.getName()));	
    										sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.tp.self").replace("&", "§").replace("<world>", "Halloween").replace("<player>", args[1]));	
    									}
    								}else{
    									// The name as typed fills <player>, so the sender sees
    									// exactly what they entered.
    									sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.no.online").replace("&", "§").replace("<player>", args[1]));
    								}	
    							}else{
    								// Three or more arguments, such as /h tp Steve now, show the
    								// usage.
    								sender.sendMessage("§e[§bHalloween§e] §6/h tp [player]");
    							}
    						}else{
    							// Shown for every tp form while the enable flag is not true,
    							// whatever the arguments.
    							sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.enable.true").replace("&", "§"));
    						}						
    					}else{
    						// Any first argument not matched above prints the same help list as a
    						// bare command.
    						sender.sendMessage("§6<>§9------------- §aHelp§9 -------------§6<>");
    	                	sender.sendMessage(Config.msg.getString("message.help.enable").replace("&", "§"));
    	                	sender.sendMessage(Config.msg.getString("message.help.info").replace("&", "§"));
    	                	sender.sendMessage(Config.msg.getString("message.help.reload").replace("&", "§"));
    	                	sender.sendMessage(Config.msg.getString("message.help.change world seed").replace("&", "§"));
    	                	sender.sendMessage(Config.msg.getString("message.help.new").replace("&", "§"));
    	                	sender.sendMessage(Config.msg.getString("message.help.whitelist.on/off").replace("&", "§"));
    	                	sender.sendMessage(Config.msg.getString("message.help.whitelist.player").replace("&", "§"));
    	                	sender.sendMessage(Config.msg.getString("message.help.whitelist.add/remove").replace("&", "§"));
    	                	sender.sendMessage(Config.msg.getString("message.help.tp").replace("&", "§"));
    	                	sender.sendMessage(Config.msg.getString("message.help.zombie on death").replace("&", "§"));
    	                	sender.sendMessage(Config.msg.getString("message.help.altar").replace("&", "§"));
    	                	sender.sendMessage(Config.msg.getString("message.help.spawn").replace("&", "§"));
    						sender.sendMessage(Config.msg.getString("message.help.herobrine health").replace("&", "§"));
    						sender.sendMessage(Config.msg.getString("message.help.speed/jump").replace("&", "§"));
    						sender.sendMessage(Config.msg.getString("message.help.apple of death").replace("&", "§"));
    						sender.sendMessage(Config.msg.getString("message.help.sword of lighting").replace("&", "§"));
    		    			sender.sendMessage(Config.msg.getString("message.help.build on/off").replace("&", "§"));
    		    			sender.sendMessage(Config.msg.getString("message.help.explode.chest").replace("&", "§"));
    		    			sender.sendMessage(Config.msg.getString("message.help.explode.creeper").replace("&", "§"));
    		    			sender.sendMessage(Config.msg.getString("message.help.mob spawn limit").replace("&", "§"));
    		    			sender.sendMessage(Config.msg.getString("message.help.bow teleport").replace("&", "§"));
    					}
    				}
        		}
        	}else{
        		// The no.perm reply gets the [Halloween] tag, unlike the help list it replaces.
        		sender.sendMessage("§e[§bHalloween§e] " + Config.msg.getString("message.msg.no.perm").replace("&", "§"));
        	}
        }
		// Returning true in every case means Bukkit never prints its own usage text for this
		// command; every error message above comes from this method.
		return true;
    }
}
