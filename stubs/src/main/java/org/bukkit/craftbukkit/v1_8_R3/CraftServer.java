/*
 * Stand-in for a CraftBukkit 1.8.8 server (v1_8_R3): it loads one plugin, ticks 20 times a second
 * and runs console lines (README.md lists them), one at a time, on the tick thread.
 */
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.block.CraftBlock;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaSkull;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server, PluginManager, BukkitScheduler, ItemFactory {
    private final List<CraftPlayer> players = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Map.Entry<Method, Listener>> handlers = new ArrayList<>();
    // each task with the tick it runs next and its period
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    private final String name;
    private final JavaPlugin plugin;
    private long ticks;
    private long resume;
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println("[Console] " + ChatColor.stripColor(message));
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for(String line; (line = in.readLine()) != null; ) {
            server.submit(line);
        }
        server.submit("stop");
    }

    /** Loads the plugin that plugin.yml names in the loader, enables it and starts ticking. */
    @SuppressWarnings("unchecked")
    public CraftServer(ClassLoader loader) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        name = (String) description.get("name");
        for(String command : ((Map<String, Object>) description.get("commands")).keySet()) {
            commands.put(command, new PluginCommand());
        }
        Bukkit.setServer(this);
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
        System.out.println("[" + name + "] Enabling " + name + " v" + description.get("version"));
        plugin.onEnable();
        Executors.newSingleThreadScheduledExecutor().scheduleWithFixedDelay(this::tick, 50, 50, TimeUnit.MILLISECONDS);
    }

    /** Runs the lines in the next tick, one after another, and returns when they are done. */
    public void run(String... lines) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        for(String line : lines) {
            submit(line);
        }
        queue.add(done::countDown);
        done.await();
    }

    private void submit(String line) {
        queue.add(() -> console(line.trim().split(" +")));
    }

    private void tick() {
        ticks++;
        for(Map.Entry<Runnable, long[]> task : tasks.entrySet()) {
            if(task.getValue()[0] <= ticks) {
                task.getValue()[0] += task.getValue()[1];
                try {
                    task.getKey().run();
                } catch(RuntimeException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // the lines that came before this tick, up to a wait
        for(int n = queue.size(); n > 0 && resume <= ticks; n--) {
            queue.poll().run();
        }
    }

    private void console(String[] a) {
        try {
            CraftPlayer player = a.length > 1 ? player(a[1]) : null;
            switch(a[0]) {
                case "join":
                    player = new CraftPlayer(a[1], new InetSocketAddress(a[2], 50000 + players.size()), Integer.parseInt(a[3]));
                    players.add(player);
                    System.out.println(a[1] + " joined from " + a[2]);
                    callEvent(new PlayerJoinEvent(player));
                    break;
                case "op":
                    player.op = true;
                    break;
                case "as":
                    dispatchCommand(player, String.join(" ", Arrays.copyOfRange(a, 2, a.length)));
                    break;
                case "move":
                    move(player, a);
                    break;
                case "hit":
                    callEvent(new EntityDamageByEntityEvent(player, player(a[2])));
                    break;
                case "dig":
                    Block block = new CraftBlock(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]));
                    callEvent(new BlockDamageEvent(player, block));
                    BlockBreakEvent breaking = new BlockBreakEvent(block, player);
                    callEvent(breaking);
                    if(!breaking.isCancelled()) {
                        block.setType(Material.AIR);
                    }
                    break;
                case "setblock":
                    new CraftBlock(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])).setType(Material.valueOf(a[4]));
                    break;
                case "click":
                    InventoryClickEvent click = new InventoryClickEvent(player.open, Integer.parseInt(a[2]));
                    callEvent(click);
                    System.out.println("[" + a[1] + "] click on slot " + a[2] + (click.isCancelled() ? ": cancelled" : ": not cancelled"));
                    break;
                case "wait":
                    resume = ticks + Long.parseLong(a[1]);
                    break;
                default:
                    dispatchCommand(console, String.join(" ", a));
            }
        } catch(RuntimeException ex) {
            ex.printStackTrace();
        }
    }

    private void move(CraftPlayer player, String[] a) {
        Location from = player.getLocation();
        boolean turn = a.length > 6;
        Location to = new Location(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]),
            turn ? Float.parseFloat(a[5]) : from.getYaw(), turn ? Float.parseFloat(a[6]) : from.getPitch());
        String claim = a[a.length - 1];
        player.onGround = claim.equals("ground")
            || !claim.equals("air") && to.getBlock().getRelative(BlockFace.DOWN).getType().isSolid();
        PlayerMoveEvent event = new PlayerMoveEvent(player, from, to);
        player.teleported = false;
        callEvent(event);
        if(!player.teleported) {
            player.fallDistance = player.onGround ? 0
                : player.fallDistance + (float) Math.max(0, from.getY() - event.getTo().getY());
            player.location = event.getTo();
        }
    }

    private CraftPlayer player(String name) {
        for(CraftPlayer player : players) {
            if(player.getName().equals(name)) {
                return player;
            }
        }
        return null;
    }

    public void kick(CraftPlayer player, String reason) {
        // The kick still goes ahead if a listener cancels this event, unlike CraftBukkit, where a
        // cancelled kick leaves the player online.
        callEvent(new PlayerKickEvent(player, reason));
        if(players.remove(player)) {
            System.out.println(player.getName() + " was kicked: " + ChatColor.stripColor(reason));
        }
    }

    /**
     * Plugin commands match only by exact name, with no aliases or permission test, and the
     * server's own commands are only kick, ban, ban-ip and stop.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] a = commandLine.split(" ");
        String reason = String.join(" ", Arrays.copyOfRange(a, Math.min(2, a.length), a.length));
        if(commands.containsKey(a[0])) {
            commands.get(a[0]).execute(sender, a[0], Arrays.copyOfRange(a, 1, a.length));
        } else if(a[0].equals("kick")) {
            kick(player(a[1]), reason);
        } else if(a[0].equals("ban") || a[0].equals("ban-ip")) {
            System.out.println("Banned " + a[1] + ": " + reason);
            for(CraftPlayer player : new ArrayList<>(players)) {
                if(a[1].equals(a[0].equals("ban") ? player.getName() : player.getAddress().getAddress().getHostAddress())) {
                    kick(player, reason);
                }
            }
        } else if(a[0].equals("stop")) {
            plugin.onDisable();
            System.out.println("[" + name + "] Disabled; stopping");
            System.exit(0);
        } else {
            System.out.println("Unknown command: " + commandLine);
            return false;
        }
        return true;
    }

    public Collection<CraftPlayer> getOnlinePlayers() {
        return new ArrayList<>(players);
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /**
     * Fixed values, where a real server reports its own build and its configured address.
     */
    public String getBukkitVersion() {
        return "1.8.8-R0.1-SNAPSHOT";
    }

    public String getIp() {
        return "127.0.0.1";
    }

    public int getPort() {
        return 25565;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        // Scheduling the same Runnable again replaces its entry, and the returned id is just the
        // task count, unlike Bukkit, which gives each scheduling its own id.
        tasks.put(task, new long[]{ticks + delay, period});
        return tasks.size();
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // The plugin and the EventHandler priority and ignoreCancelled settings are ignored, and
        // inherited handler methods are not found, all of which Bukkit honours.
        for(Method method : listener.getClass().getDeclaredMethods()) {
            if(method.isAnnotationPresent(EventHandler.class)) {
                method.setAccessible(true);
                handlers.add(new AbstractMap.SimpleEntry<>(method, listener));
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        // Handlers run in registration order, not by priority as in Bukkit, for each event that
        // their first parameter type accepts.
        for(Map.Entry<Method, Listener> handler : handlers) {
            if(handler.getKey().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getKey().invoke(handler.getValue(), event);
                } catch(ReflectiveOperationException ex) {
                    System.out.println("Could not pass event " + event.getClass().getSimpleName() + " to " + name);
                    (ex.getCause() == null ? ex : ex.getCause()).printStackTrace();
                }
            }
        }
    }

    @Override
    public ItemMeta getItemMeta(Material material) {
        // Any material gets skull meta here, unlike Bukkit, which returns meta that matches the
        // material.
        return new CraftMetaSkull();
    }
}
