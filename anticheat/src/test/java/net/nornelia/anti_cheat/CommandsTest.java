/*
 * Exercises each cheetah subcommand through console lines and checks the chat lines printed back.
 * ServerTest.join opens most tests by bringing in Staff as an op. The other players join without
 * op, and the permission test relies on that.
 */
package net.nornelia.anti_cheat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommandsTest extends ServerTest {

    @Test
    public void joiningRegistersWithNoViolations() throws Exception {
        assertTrue(join("Newcomer").contains("Registered player to db: Newcomer"));
        // A player who has just joined shows zero violations.
        assertTrue(run("as Staff cheetah list").contains("[Staff] Newcomer (Violations: 0)"));
    }

    @Test
    public void cheetahAloneGivesTheUsage() throws Exception {
        join();
        assertTrue(run("as Staff cheetah").contains("[Staff] CHEETAH AC » Use /cheetah <alerts, info, list, checks, dev, logs>"));
    }

    @Test
    public void alertsGoOffThenOn() throws Exception {
        join();
        assertTrue(run("as Staff cheetah alerts").contains("[Staff] Alerts » DISABLED"));
        assertTrue(run("as Staff cheetah alerts").contains("[Staff] Alerts » ENABLED"));
    }

    @Test
    public void infoGivesTheServerStats() throws Exception {
        // Slow joins with ping 90 alongside Staff at 30. That gives two players, an average of (30
        // + 90) / 2 = 60.0, and a min and max of 30.0 and 90.0.
        run("join Slow 127.0.0.3 90");
        join();
        // Waiting 110 ticks gives Ticks enough samples that the regex can expect a measured TPS of
        // 19.x or 20.0 and lag from 0 to 5%.
        String info = run("wait 110", "as Staff cheetah info");
        assertTrue(info.contains("Average Player Ping > 60.0"));
        assertTrue(info.contains("Server InternetAddress > 127.0.0.1"));
        assertTrue(info.contains("Server Port > 25565"));
        assertTrue(info.matches("(?s).*Server TPS > (19\\.\\d+|20\\.0).*Server Lag > [0-5]%.*"));
        assertTrue(info.contains("Server Version > 1.8.8-R0.1-SNAPSHOT"));
        assertTrue(info.contains("Server Player Count > 2"));
        // The Java literal holds a single backslash, so min and max are expected joined by one
        // backslash.
        assertTrue(info.contains("Server Min/Max Ping > 30.0\\90.0"));
    }

    @Test
    public void listGivesEachPlayerWithViolations() throws Exception {
        join("Listed");
        // A single move long enough to be flagged gives Listed exactly one violation, while Staff
        // stays at zero.
        String list = run("move Listed 2 64 0.5", "as Staff cheetah list");
        assertTrue(list.contains("[Staff] Listed (Violations: 1)"));
        assertTrue(list.contains("[Staff] Staff (Violations: 0)"));
    }

    @Test
    public void checksListsEveryTypeButNone() throws Exception {
        join();
        String checks = run("as Staff cheetah checks");
        // The newline-joined strings check order as well as presence: Attack speed right before
        // Criticals, and Mine right before More packets.
        assertTrue(checks.contains("[Staff] Attack speed\n[Staff] Criticals"));
        assertTrue(checks.contains("[Staff] Multi aura"));
        assertTrue(checks.contains("[Staff] Mine\n[Staff] More packets\n"));
        // NONE is the type that resets a count in Violations and must not be listed.
        assertFalse(checks.contains("None"));
    }

    @Test
    public void devGoesOnThenOff() throws Exception {
        join();
        assertTrue(run("as Staff cheetah dev").contains("[Staff] DEVELOPER » ENABLED"));
        assertTrue(run("as Staff cheetah dev").contains("[Staff] DEVELOPER » DISABLED"));
    }

    @Test
    public void logsShowEachPlayerAndCancelClicksOnHeads() throws Exception {
        join("Logged");
        String logs = run("as Staff cheetah logs");
        assertTrue(logs.contains("[Staff] opens Cheetah Logs"));
        assertTrue(logs.contains("1: SKULL_ITEM Logged [Recent Violations: NONE, Player Name: Logged, Player Ping: 40]"));
        // The click on the head's slot is cancelled, while the click on slot 2 is left alone.
        assertTrue(run("click Staff 1").contains("[Staff] click on slot 1: cancelled"));
        assertTrue(run("click Staff 2").contains("[Staff] click on slot 2: not cancelled"));
    }

    @Test
    public void playersWithoutPermissionAreRefused() throws Exception {
        // Neither Pleb nor SampleOperator is opped, so each subcommand must name the permission
        // node they lack.
        run("join Pleb 127.0.0.3 40", "join SampleOperator 127.0.0.4 40");
        // Pairs of subcommand and required permission node, read two at a time by the loop.
        String[] permissions = {"alerts", "cheetah.alerts.toggle", "info", "cheetah.info", "list", "cheetah.list",
            "checks", "cheetah.view_checks", "dev", "cheetah.dev.toggle", "logs", "cheetah.logs"};
        for(String name : new String[]{"Pleb", "SampleOperator"}) {
            for(int i = 0; i < permissions.length; i += 2) {
                assertTrue(run("as " + name + " cheetah " + permissions[i])
                    .contains("[" + name + "] CHEETAH AC » Err... Lack of Permission \"" + permissions[i + 1] + "\""));
            }
        }
    }
}
