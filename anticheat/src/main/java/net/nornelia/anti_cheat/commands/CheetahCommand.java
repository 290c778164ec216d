/*
 * Handles /cheetah and locks the "Cheetah Logs" inventory it opens. Each call first makes sure a
 * player sender has a violation entry of (NONE, 0), then dispatches on a single argument. alerts
 * and dev toggle per-player modes, and info prints server stats built from every online player's
 * ping and Ticks.getTPS. list sends each player's name with a hover showing their violation count,
 * and checks prints the CheckType names. logs fills a 27-slot inventory with a head for each
 * online player, showing their recent check, name and ping. Each subcommand checks its own
 * permission node before acting.
 */
package net.nornelia.anti_cheat.commands;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.nornelia.anti_cheat.AntiCheat;
import net.nornelia.anti_cheat.checks.tps.Lag;
import net.nornelia.anti_cheat.gui.GuiBuilder;
import net.nornelia.anti_cheat.manager.AlertsManager;
import net.nornelia.anti_cheat.manager.CheckType;
import net.nornelia.anti_cheat.utils.MathUtil;
import net.nornelia.anti_cheat.utils.TextUtils;
import net.nornelia.anti_cheat.utils.Ticks;
import net.nornelia.anti_cheat.utils.UtilModes;
import net.nornelia.anti_cheat.utils.Violations;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class CheetahCommand implements CommandExecutor, Listener {

    AntiCheat antiCheat;

    public CheetahCommand(AntiCheat antiCheat) {
        this.antiCheat = antiCheat;
    }

    /**
     * Clicks that do nothing, clicks on an empty slot and clicks already denied are skipped first.
     * Then only a click whose clicked inventory is titled "Cheetah Logs" is cancelled. The match
     * is by title alone, so any inventory with that name is locked.
     */
    @EventHandler
    public void click(InventoryClickEvent event) 
    {
        if (event.getAction() == InventoryAction.NOTHING)
        {
            System.out.println("invDoneNothingAction");
            return;
        }
        if (event.getCurrentItem() == null)
        {
            System.out.println("CurrentItemNull");
            return;
        }
        if (event.getResult() == Event.Result.DENY)
        {
            System.out.println("invDenyAction");
            return;
        }
        if (!"Cheetah Logs".equals(event.getClickedInventory().getName())) {
            return;
        }
        event.setCancelled(true);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, 
        String[] args) {
        // Seeding runs before the sender-type check, so the sender's entry exists with count 0
        // before any subcommand reads Violations.violations.
        if(sender instanceof Player) {
            Player sp = (Player) sender;
            if(!Violations.violations.containsKey(sp.getUniqueId())){
                Violations.violations.put(sp.getUniqueId(), new AbstractMap.SimpleEntry<>(CheckType.NONE, 0));
            }
        }
        // The blank line goes to every sender, including the console that is rejected next.
        sender.sendMessage("\n");
        if(!(sender instanceof Player)) {
            sender.sendMessage(TextUtils.PREFIX + "You shall not use this command!");
            return true;
        } else if(args.length == 0) {
            sender.sendMessage(TextUtils.PREFIX + "Use /cheetah <alerts, info, list, checks, dev, logs>");
        } else if(args.length == 1) {
            if(args[0].equalsIgnoreCase("alerts")) {
                if(sender.hasPermission("cheetah.alerts.toggle")) {
                    Player player = null;
                    player = ((Player) sender);
                    AlertsManager.toggle(player);
                } else {
                    sender.sendMessage(TextUtils.PREFIX 
                    + TextUtils.colorFormat("Err... Lack of Permission &c" 
                    + "\"cheetah.alerts.toggle\""));
                }
            } else if(args[0].equalsIgnoreCase("info")) {
                if(sender.hasPermission("cheetah.info")) {
                    // The sender is an online player, so this list has at least one entry and the
                    // min/max indexes below are valid.
                    List<Double> avgPing = new ArrayList<>();
                    for(Player players : Bukkit.getOnlinePlayers()) {
                        avgPing.add(new Lag().getPing(players));
                    }
                    // The average is taken before sorting. The ascending sort then puts the lowest
                    // ping at index 0 and the highest at the end.
                    double ping = MathUtil.averageDouble(avgPing);
                    Collections.sort(avgPing);
                    double tps = Ticks.getTPS();
                    sender.sendMessage(TextUtils.colorFormat("           &b&nServer Stats"));
                    sender.sendMessage(TextUtils.colorFormat("           &cAverage Player Ping &7> &2" 
                    + ping));
                    String ip = ((CraftServer) Bukkit.getServer()).getIp();
                    int port = ((CraftServer) Bukkit.getServer()).getPort();
                    sender.sendMessage(TextUtils.colorFormat("           &cServer InternetAddress &7> &2" 
                    + ip));
                    sender.sendMessage(TextUtils.colorFormat("           &cServer Port &7> &2" 
                    + port));
                    sender.sendMessage(TextUtils.colorFormat("           &cServer TPS &7> &2" 
                    + MathUtil.round(tps, 2)));
                    // At 18.5 TPS this gives (1 − 0.925) × 100 = 7.5, which rounds to 8%. At 20
                    // TPS it gives 0%.
                    sender.sendMessage(TextUtils.colorFormat("           &cServer Lag &7> &2" 
                    + Math.round((1.0 - (tps / 20.0)) * 100.0)) + "%");
                    sender.sendMessage(TextUtils.colorFormat("           &cServer Version &7> &2" 
                    + Lag.getVersion()));
                    sender.sendMessage(TextUtils.colorFormat("           &cServer Player Count &7> &2" 
                    + Bukkit.getOnlinePlayers().size()));
                    // The two values are separated by a backslash in color 8, for example
                    // "35.0\120.0".
                    sender.sendMessage(TextUtils.colorFormat("           &cServer Min/Max Ping &7> &2" 
                    + avgPing.toArray()[0] + "&8\\&2" 
                    + avgPing.toArray()[avgPing.size() - 1]));
                } else {
                    sender.sendMessage(TextUtils.PREFIX 
                    + TextUtils.colorFormat("Err... Lack of Permission &c" 
                    + "\"cheetah.info\""));
                }
            } else if (args[0].equalsIgnoreCase("list")) {
                if (!sender.hasPermission("cheetah.list")) {
                    sender.sendMessage(TextUtils.PREFIX + TextUtils.colorFormat("Err... Lack of Permission &c\"cheetah.list\""));
                    return false;
                }
                // nextInt(9) picks a color code from 0 to 8, so a roll of 4 gives "&4&lList".
                sender.sendMessage(TextUtils.colorFormat("&" + new Random().nextInt(9) + "&lList"));
                for (Player player : Bukkit.getOnlinePlayers()) {
                    // Players without an entry get one through Violations.update before their
                    // count, the entry's value, is read.
                    if (!Violations.violations.containsKey(player.getUniqueId())) {
                        Violations.update(player.getUniqueId());
                    }
                    int violation = Violations.violations.get(player.getUniqueId()).getValue();
                    String name = player.getName();

                    TextComponent tc = new TextComponent(TextUtils.colorFormat("&e&o" + name));
                    tc.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(TextUtils.colorFormat("&cViolations: &6&l" + violation)).create()));

                    Player theSender = (Player)sender;
                    theSender.spigot().sendMessage(tc);
                }
                return false;
            } else if(args[0].equalsIgnoreCase("checks")) {
                if(sender.hasPermission("cheetah.view_checks")) {
                    sender.sendMessage(TextUtils.colorFormat("&e&lDetected Cheats" + "\n"));
                    // Every type except NONE is printed in sentence case. MORE_PACKETS becomes
                    // "MORE PACKETS", then "M" plus "ore packets", giving "More packets".
                    for(CheckType ctype : CheckType.values()) {
                        if(!(ctype == CheckType.NONE)) {
                            String ct = ctype.toString().replace("_", " ");
                            ct = ct.substring(0, 1).toUpperCase() + ct.toLowerCase().substring(1);
                            sender.sendMessage(TextUtils.colorFormat("&e" + ct));
                        }
                    }
                } else {
                    sender.sendMessage(TextUtils.PREFIX 
                    + TextUtils.colorFormat("Err... Lack of Permission &c" 
                    + "\"cheetah.view_checks\""));
                }
            } else if(args[0].equalsIgnoreCase("dev")) {
                if(sender.hasPermission("cheetah.dev.toggle")) {
                    // The mode is read after toggling, so the message reports the new state.
                    UtilModes.toggleDevMode((Player) sender);
                    if(UtilModes.getDevMode((Player) sender)) {
                        sender.sendMessage(TextUtils.DEV + TextUtils.ENABLED);
                    } else if(!UtilModes.getDevMode((Player) sender)) {
                        sender.sendMessage(TextUtils.DEV + TextUtils.DISABLED);
                    }
                } else {
                    sender.sendMessage(TextUtils.PREFIX 
                    + TextUtils.colorFormat("Err... Lack of Permission &c" 
                    + "\"cheetah.dev.toggle\""));
                }
            } else if(args[0].equalsIgnoreCase("logs")) {
                if(!sender.hasPermission("cheetah.logs")) {
                    sender.sendMessage(TextUtils.PREFIX + TextUtils.colorFormat("Err... Lack of Permission &c\"cheetah.logs\""));
                    return false;
                }
                AlertsManager.send("&eOpening Server Log&a!");
                // 27 slots is three rows. Once firstEmpty returns -1 further heads are dropped, so
                // with 30 players online 27 heads are shown.
                Inventory logs = new GuiBuilder("Cheetah Logs", 27).build();
                for(Player player : Bukkit.getOnlinePlayers()){
                    try{
                        // Data value 3 selects the player-head variant, so setOwner shows that
                        // player's skin.
                        ItemStack ps = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                        SkullMeta sm = (SkullMeta) Bukkit.getItemFactory()
                        .getItemMeta(Material.SKULL_ITEM);
                        sm.setOwner(player.getName());
                        // The enchantment with HIDE_ENCHANTS gives the head a glint without
                        // listing the enchantment.
                        sm.addEnchant(Enchantment.ARROW_INFINITE, 1, true);
                        sm.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                        sm.spigot().setUnbreakable(true);
                        // The "Recent Violations" line shows the entry's key, a CheckType, not the
                        // count. A player with no entry makes getKey throw a NullPointerException,
                        // which is caught below.
                        sm.setLore(Arrays.asList(TextUtils.colorFormat("&eRecent Violations: &6" + 
                            Violations.violations.get(player.getUniqueId()).getKey()),
                            TextUtils.colorFormat("&aPlayer Name: &6") + player.getName(), 
                            TextUtils.colorFormat("&ePlayer Ping: &6") + (((CraftPlayer) player)
                                .getHandle()).ping));
                        sm.setDisplayName("§a" + sm.getOwner());
                        ps.setItemMeta(sm);
                        // skip heads that no longer fit once the inventory is full
                        int slot = logs.firstEmpty();
                        if(slot != -1) {
                            logs.setItem(slot, ps);
                        }
                    } catch (NullPointerException exception) {
                        AlertsManager.send("&6Log may not contain all data!");
                    }
                }
                ((Player) sender).openInventory(logs);
            }
        }
        // Every path except the console rejection returns false, so Bukkit also sends the
        // command's usage text from plugin.yml.
        return false;
    }
}
