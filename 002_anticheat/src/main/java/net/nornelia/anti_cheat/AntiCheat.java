package net.nornelia.anti_cheat;

import net.nornelia.anti_cheat.checks.Combat;
import net.nornelia.anti_cheat.checks.Movement;
import net.nornelia.anti_cheat.checks.XRay;
import net.nornelia.anti_cheat.commands.CheetahCommand;
import net.nornelia.anti_cheat.utils.Ticks;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class AntiCheat extends JavaPlugin {
	

	public void onDisable() {
						
	}
	
	public void onEnable() {
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Ticks(), 100L, 1L);
		
  		Checks.register(new Listener[]{new Movement(), new Combat(), new XRay(this)}, this);
		
		registerCommand();				
	}
	
	public void registerCommand() {
		getCommand("cheetah").setExecutor(new CheetahCommand(this));
	}	

}
