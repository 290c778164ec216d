/*
 * Plugin entry point: on enable it starts a repeating Ticks task, passes the check listeners, the
 * plugin itself and a CheetahCommand to Checks.register, and binds the cheetah command. Each join
 * runs two handlers. One seeds the player's violation record with CheckType.NONE. The other runs
 * several HTTP lookups on the player's IP, broadcasts the address, port and hostname through
 * AlertsManager, and kicks the player when the deciding reply lacks "no_pr". getUrlAsString is the
 * shared blocking fetch helper, so every lookup adds its wait to the join handling.
 */
package net.nornelia.anti_cheat;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import net.nornelia.anti_cheat.checks.Blocks;
import net.nornelia.anti_cheat.checks.Combat;
import net.nornelia.anti_cheat.checks.KillAuras;
import net.nornelia.anti_cheat.checks.Movement;
import net.nornelia.anti_cheat.checks.PacketsMuch;
import net.nornelia.anti_cheat.checks.Speed;
import net.nornelia.anti_cheat.checks.XRay;
import net.nornelia.anti_cheat.commands.CheetahCommand;
import net.nornelia.anti_cheat.manager.AlertsManager;
import net.nornelia.anti_cheat.manager.CheckType;
import net.nornelia.anti_cheat.utils.TextUtils;
import net.nornelia.anti_cheat.utils.Ticks;
import net.nornelia.anti_cheat.utils.Violations;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class AntiCheat extends JavaPlugin implements Listener{

    /**
     * Reads the whole response body line by line, appending the platform line separator after each
     * line, so a one-line reply "abc" comes back as "abc" followed by that separator. The
     * connection can wait up to 500 ms to connect and up to 500 ms on each read. Any failure,
     * including a bad URL or a timeout, is rethrown wrapped in a RuntimeException, so a caller
     * must catch that if a failed lookup should not end its own work.
     */
    public static String getUrlAsString(String url)
    {
        try
        {
            URL urlObj = new URL(url);
            URLConnection con = urlObj.openConnection();
            con.setDoOutput(true);
            con.setRequestProperty("Cookie", "myCookie=test123");
            con.setConnectTimeout(500);
            con.setReadTimeout(500);
            con.connect();
            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String inputLine;

            StringBuilder response = new StringBuilder();
            String newLine = System.getProperty("line.separator");

            while ((inputLine = in.readLine()) != null)
            {
                response.append(inputLine + newLine);
            }

            in.close();

            return response.toString();
        }
        catch (Exception ex)
        {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public void onDisable() {
    }

    @Override
    public void onEnable() {
        // Runs Ticks every tick (period 1) after a 100-tick delay, which is 5 seconds at 20 TPS;
        // /cheetah info later reads Ticks.getTPS.
        Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Ticks(), 100L, 1L);
        // The plugin is in this array so its two PlayerJoinEvent handlers get registered; this
        // CheetahCommand instance acts only as the inventory-click listener, while registerCommand
        // creates a separate one as the executor.
        Checks.register(new Listener[]{
            new Movement(),
            new Combat(),
            new XRay(this),
            new KillAuras(),
            this,
            new Speed(),
            new CheetahCommand(this),
            new PacketsMuch(),
            new Blocks()
        }, this);
        registerCommand();
    }
    
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        try{
            // Only a player with no record gets one, so a returning player keeps whatever the
            // record already holds.
            if(Violations.violations.get(event.getPlayer().getUniqueId()) == null){
                Violations.putViolation(event.getPlayer().getUniqueId(), CheckType.NONE);
                System.out.println("Registered player to db: "+event.getPlayer().getName());
            }
        }catch(Exception ex) {
            System.out.println("Couldn't register player to db: "+event.getPlayer().getName());
        }
    }
    
    public void registerCommand() {
        // "cheetah" must be declared in plugin.yml, or getCommand returns null and this line
        // throws during enable.
        getCommand("cheetah").setExecutor(new CheetahCommand(this));
    }
    
    /**
     * The deciding lookup runs outside the try, so if it fails its RuntimeException leaves the
     * handler and the alerts and kick below never happen.
     */
    @EventHandler
    private void vpnCheck(PlayerJoinEvent e){
        // only this lookup's response decides the VPN verdict; the others are queried and ignored
        String result3 = getUrlAsString("http://vpn-lookup.example/algo3.php?ip=" 
        + e.getPlayer().getAddress().getAddress().getHostAddress());
        // The four ignored lookups share one try, so the first one that fails skips the rest.
        try {
            getUrlAsString("http://iphub.info/api.php?ip=" + e.getPlayer().getAddress().getAddress()
                    .getHostAddress() + "&showtype=3");
            getUrlAsString("http://iphub.info/api.php?ip=" + e.getPlayer().getAddress().getAddress()
                    .getHostAddress() + "&showtype=3");
            getUrlAsString("http://www.stopforumspam.com/api?ip=" 
                    + e.getPlayer().getAddress().getAddress().getHostAddress());
            getUrlAsString("http://www.shroomery.org/ythan/proxycheck" 
                    + ".php?ip=" 
                    + e.getPlayer().getAddress().getAddress().getHostAddress());
        } catch(RuntimeException ignored) {
            // an ignored lookup that is down must not stop the check
        }
        
        // The alert block goes out as a header with the name, then IP, port, hostname and verdict,
        // then a matching footer; getHostName may do a reverse DNS lookup, which adds more wait.
        AlertsManager.send("§7§m==========§8[§c" + e.getPlayer().getName() 
                + "§8]§7§m==========");
        AlertsManager.send("§eIP: " 
        + e.getPlayer().getAddress().getAddress().getHostAddress());
        AlertsManager.send("§ePort: " 
        + e.getPlayer().getAddress().getPort());
        AlertsManager.send("§eHostname: " 
        + e.getPlayer().getAddress().getHostName());
        // A reply containing "no_pr" anywhere counts as no VPN; any other reply, including an
        // empty one, reports Yes and kicks the player.
        if(result3.contains("no_pr")){
            AlertsManager.send("§eVPN: §cNo");
        }else {
            AlertsManager.send("§eVPN: §cYes");
            e.getPlayer().kickPlayer(TextUtils.colorFormat("&cErr... &eYou cannot use VPN's!"));
        }
        AlertsManager.send("§7§m==========§8[§c" + e.getPlayer().getName() 
                + "§8]§7§m==========");
    }
}
