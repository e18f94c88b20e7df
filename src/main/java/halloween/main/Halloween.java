/*
 * Sets the plugin up on server start: it creates the config, runs the manager's actions, and
 * registers the event listeners and the Halloween command. When setup.enable is true, it loads or
 * creates the Halloween world, then starts the manager's timing and chest loading; otherwise it
 * only logs a notice.
 */
package halloween.main;

import halloween.command.Commands;
import halloween.config.Config;
import halloween.generator.Generator;
import halloween.listener.Listeners;
import halloween.manager.Manager;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.plugin.java.JavaPlugin;

public class Halloween extends JavaPlugin{
 
@Override
public void onDisable()
{
	getServer().getConsoleSender().sendMessage("§e[§bHalloween§e] §aDisabled §6v1.2");
	
}
 
@Override
public void onEnable()
{
	Config.CreateCfg();
	Manager.Actions();
	
	getServer().getPluginManager().registerEvents(new Listeners(), this);
	getCommand("Halloween").setExecutor(new Commands());

	
	if(!Config.cfg.getBoolean("setup.enable")){
		getServer().getConsoleSender().sendMessage("§e[§bHalloween§e] §aDisabled §6v1.2");
		// Config text uses & for colour codes, which are swapped for the § formatting character
		// before printing.
		getServer().getConsoleSender().sendMessage("§e[§bHalloween§e] "+ Config.msg.getString("message.msg.enable.true").replace("&", "§"));
	}
	
	if(Config.cfg.getBoolean("setup.enable")){
		
		getServer().getConsoleSender().sendMessage("§e[§bHalloween§e] §aEnabled §6v1.2");
		
		WorldCreator w = WorldCreator.name("Halloween").environment(World.Environment.NORMAL);
		w.generator(new Generator(0L));
		w.seed(Config.cfg.getLong("setup.seed"));
		
		// A world that is already loaded is reused, so the generator and seed only apply when
		// createWorld builds it.
		World world = Bukkit.getWorld("Halloween");
        
        if(world == null)
        	world = Bukkit.createWorld(w);
			
	    // These run only after the world lookup or creation, and only when setup.enable is true.
	    Manager.time();
		Manager.loadChest();
	}

}

}
