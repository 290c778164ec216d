/*
 * Checks the VPN lookup on join. A player from an address counted as a VPN is kicked, and staff
 * see the result. A slow or failing lookup still lets the player join. joinWithLookups points the
 * HTTP proxy port at a local HttpServer for a single join and restores it afterwards.
 */
package net.nornelia.anti_cheat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class VpnCheckTest extends ServerTest {

    @Test
    public void playersFromAVpnAreKicked() throws Exception {
        join();
        String home = run("join Home 127.0.0.7 40");
        // (?s) lets .* span lines; the join details are expected in order (IP, port, hostname),
        // then the staff alert.
        assertTrue(home.matches("(?s).*IP: 127\\.0\\.0\\.7\n.*Port: \\d+\n.*Hostname: \\S+\n.*\\[Staff\\] Alerts » VPN: No.*"));
        assertFalse(home.contains("kicked"));
        assertNotNull(player("Home"));
        String hidden = run("join Hidden 127.0.0.66 40");
        assertTrue(hidden.contains("[Staff] Alerts » VPN: Yes"));
        assertTrue(hidden.contains("Hidden was kicked: Err... You cannot use VPN's!"));
        assertNull(player("Hidden"));
    }

    @Test
    public void aSlowOrDownLookupDoesNotHoldTheJoin() throws Exception {
        join();
        // With each answer delayed 1000 ms, the join listener ends in an exception, shown by the
        // server's could-not-pass message, yet Patient stays online.
        String slow = joinWithLookups("Patient", 1000, "");
        assertTrue(slow.contains("Could not pass event PlayerJoinEvent to CheetahAC"));
        assertNotNull(player("Patient"));
        // One host answering 503 while the rest answer no_proxy at once still yields VPN: No.
        assertTrue(joinWithLookups("Hasty", 0, "www.stopforumspam.com").contains("[Staff] Alerts » VPN: No"));
    }

    /** Joins the player while every lookup answers no_proxy after the delay, and the one on the host is down. */
    private static String joinWithLookups(String name, long delay, String downHost) throws Exception {
        // Port 0 picks a free port, and backlog 0 takes the system default.
        HttpServer lookups = HttpServer.create(new InetSocketAddress(0), 0);
        lookups.createContext("/", exchange -> {
            try {
                Thread.sleep(delay);
            } catch(InterruptedException ignored) {
            }
            byte[] answer = "no_proxy".getBytes();
            // Requests come in proxy form with the full URL, so getHost names the lookup host;
            // downHost gets 503 and every other host gets 200.
            exchange.sendResponseHeaders(exchange.getRequestURI().getHost().equals(downHost) ? 503 : 200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        lookups.start();
        // The previous port is saved and put back in finally, so later tests go through
        // LookupServer again even if the join throws.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(lookups.getAddress().getPort()));
        try {
            return run("join " + name + " 127.0.0.7 40");
        } finally {
            System.setProperty("http.proxyPort", port);
            // stop(0) closes the server at once, without waiting for open exchanges.
            lookups.stop(0);
        }
    }
}
