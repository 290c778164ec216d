/*
 * Gives every test one shared server, built on first use, and helpers that feed it console lines
 * and capture what it prints. startEmpty runs before each test and kicks every online player, so a
 * test begins with no one online. Other server state lives on between tests. All output goes to
 * one buffer that run drains, so each call sees only what was printed since the previous one.
 */
package net.nornelia.anti_cheat;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lookup.LookupServer;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.junit.Before;

/** Loads the plugin into the stand-in server once, with the VPN lookup stand-in counting 127.0.0.66 as a VPN. */
public abstract class ServerTest {
    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private static CraftServer server;

    @Before
    public void startEmpty() throws Exception {
        if(server == null) {
            // Binding port 0 lets the system pick a free port. The socket is closed so
            // LookupServer can bind it, and the standard http.proxy properties then send Java URL
            // connections through it.
            ServerSocket socket = new ServerSocket(0);
            String port = String.valueOf(socket.getLocalPort());
            socket.close();
            LookupServer.main(new String[]{port, "127.0.0.66"});
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", port);
            // System.out is redirected before the server is built, so everything printed from then
            // on lands in the buffer.
            System.setOut(new PrintStream(out, true));
            server = new CraftServer(ServerTest.class.getClassLoader());
        }
        List<String> kicks = new ArrayList<>();
        for(Player player : Bukkit.getOnlinePlayers()) {
            kicks.add("kick " + player.getName() + " next test");
        }
        // Kicking through run also drains the buffer, so the kick messages and earlier leftovers
        // don't reach the test's own assertions.
        run(kicks.toArray(new String[0]));
    }

    /** Runs the console lines in the next tick; returns what was printed since the last call. */
    protected static String run(String... lines) throws InterruptedException {
        server.run(lines);
        String printed = out.toString();
        // Without the reset, each result would also hold all earlier output.
        out.reset();
        return printed;
    }

    /** Joins the op Staff, then each of the players. */
    protected static String join(String... names) throws InterruptedException {
        // Staff always joins first and is made op, so there is an op to receive alerts and run
        // commands.
        List<String> lines = new ArrayList<>(Arrays.asList("join Staff 127.0.0.2 30", "op Staff"));
        for(String name : names) {
            lines.add("join " + name + " 127.0.0.3 40");
        }
        return run(lines.toArray(new String[0]));
    }

    protected static Player player(String name) {
        for(Player player : Bukkit.getOnlinePlayers()) {
            if(player.getName().equals(name)) {
                return player;
            }
        }
        // null when no online player has the name, which tests use to check that a player was
        // removed.
        return null;
    }
}
