package net.nornelia.anti_cheat.commands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.nornelia.anti_cheat.AntiCheat;
import net.nornelia.anti_cheat.checks.tps.Lag;
import net.nornelia.anti_cheat.manager.AlertsManager;
import net.nornelia.anti_cheat.utils.MathUtil;
import net.nornelia.anti_cheat.utils.TextUtils;
import net.nornelia.anti_cheat.utils.Ticks;
import net.nornelia.anti_cheat.utils.UtilModes;
import net.nornelia.anti_cheat.utils.Violations;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R2.CraftServer;
import org.bukkit.entity.Player;

public class CheetahCommand implements CommandExecutor {
	
	AntiCheat antiCheat;

	public CheetahCommand(AntiCheat antiCheat) {
		this.antiCheat = antiCheat;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
		
		
		if (!(sender instanceof Player)) {
			sender.sendMessage(TextUtils.PREFIX + "You shall not use this command!");
			return true;
		}
		
		if (args.length == 0) {
			sender.sendMessage(TextUtils.PREFIX + "Use /cheetah <alerts, info, list, checks, dev>");
			return false;
		} else if (args.length == 1) {
			if (args[0].equalsIgnoreCase("alerts")) {
				if (!sender.hasPermission("cheetah.alerts.toggle")) {
					sender.sendMessage(TextUtils.PREFIX + TextUtils.colorFormat("Err... Lack of Permission &c\"cheetah.alerts.toggle\""));
					return false;
				}
				Player player = null;
				AlertsManager.toggle(player = (Player) sender);
				return false;
			} else if (args[0].equalsIgnoreCase("info")) {
				if (!sender.hasPermission("cheetah.info")) {
					sender.sendMessage(TextUtils.PREFIX + TextUtils.colorFormat("Err... Lack of Permission &c\"cheetah.info\""));
					return false;
				}
				List<Double> avgPing = new ArrayList<Double>();
				
				for (Player players : Bukkit.getOnlinePlayers()) {
					avgPing.add(new Lag().getPing(players));
				}
				double ping = MathUtil.averageDouble(avgPing);
				Collections.sort(avgPing);
				double tps = Ticks.getTPS();
				
				sender.sendMessage(TextUtils.colorFormat("           &b&nServer Stats"));
				sender.sendMessage(TextUtils.colorFormat("           &cAverage Player Ping &7> &2" + ping));
				String ip = ((CraftServer)Bukkit.getServer()).getIp();
				int port = ((CraftServer)Bukkit.getServer()).getPort();
				sender.sendMessage(TextUtils.colorFormat("           &cServer InternetAddress &7> &2" + ip));
				sender.sendMessage(TextUtils.colorFormat("           &cServer Port &7> &2" + port));
				sender.sendMessage(TextUtils.colorFormat("           &cServer TPS &7> &2" + MathUtil.round(tps, 2)));
				sender.sendMessage(TextUtils.colorFormat("           &cServer Lag &7> &2" + (Math.round((1 - (tps / 20)) * 100))) + "%");
				sender.sendMessage(TextUtils.colorFormat("           &cServer Version &7> &2" + Lag.getVersion()));
				sender.sendMessage(TextUtils.colorFormat("           &cServer Player Count &7> &2" + Bukkit.getOnlinePlayers().size()));
				// Descending order: the last entry is the lowest ping, the first the highest
				Collections.sort(avgPing, Collections.reverseOrder());
				sender.sendMessage(TextUtils.colorFormat("           &cServer Min/Max Ping &7> &2" + avgPing.toArray()[avgPing.size() - 1] + "&8\\" + "&2" + avgPing.toArray()[0]));
				return false;
			} else if (args[0].equalsIgnoreCase("list")) {
				if (!sender.hasPermission("cheetah.list")) {
					sender.sendMessage(TextUtils.PREFIX + TextUtils.colorFormat("Err... Lack of Permission &c\"cheetah.list\""));
					return false;
				}
				sender.sendMessage(TextUtils.colorFormat("&" + new Random().nextInt(9) + "&lList"));
				for (Player player : Bukkit.getOnlinePlayers()) {
					if (!Violations.violations.containsKey(player.getUniqueId())) {
						Violations.update(player.getUniqueId());
					}
					int violation = Violations.violations.get(player.getUniqueId());
					String name = player.getName();
					
					TextComponent tc = new TextComponent(TextUtils.colorFormat("&e&o" + name));
					tc.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(TextUtils.colorFormat("&cViolations: &6&l" + violation)).create()));
					
					Player theSender = (Player)sender;
					theSender.spigot().sendMessage(tc);
				}
				return false;
			} else if (args[0].equalsIgnoreCase("checks")) {
				if (!sender.hasPermission("cheetah.view_checks")) {
					sender.sendMessage(TextUtils.PREFIX + TextUtils.colorFormat("Err... Lack of Permission &c\"cheetah.view_checks\""));
					return false;
				}
				
    			sender.sendMessage(TextUtils.colorFormat("&" + new Random().nextInt(9) + "&lDetected Cheats"));
    			sender.sendMessage(TextUtils.colorFormat("&" + new Random().nextInt(9) + "X Ray"));
    			sender.sendMessage(TextUtils.colorFormat("&" + new Random().nextInt(9) + "Reach"));
    			sender.sendMessage(TextUtils.colorFormat("&" + new Random().nextInt(9) + "Direction"));
    			sender.sendMessage(TextUtils.colorFormat("&" + new Random().nextInt(9) + "Twitch"));
    			sender.sendMessage(TextUtils.colorFormat("&" + new Random().nextInt(9) + "Fast CPS"));
    			sender.sendMessage(TextUtils.colorFormat("&" + new Random().nextInt(9) + "Auto Crit"));
    			sender.sendMessage(TextUtils.colorFormat("&" + new Random().nextInt(9) + "VCLIP"));
    			sender.sendMessage(TextUtils.colorFormat("&" + new Random().nextInt(9) + "Hover/Flight"));
    			
				return false;
			} else if (args[0].equalsIgnoreCase("dev")) {
				if (!sender.hasPermission("cheetah.dev.toggle")) {
					sender.sendMessage(TextUtils.PREFIX + TextUtils.colorFormat("Err... Lack of Permission &c\"cheetah.dev.toggle\""));
					return false;
				}
				UtilModes.toggleDevMode((Player)sender);
				if (UtilModes.getDevMode((Player)sender))
					sender.sendMessage(TextUtils.DEV + TextUtils.ENABLED);
				else if (!UtilModes.getDevMode((Player)sender))
					sender.sendMessage(TextUtils.DEV + TextUtils.DISABLED);
				return false;
			}
		}
		return false;
	}
}
