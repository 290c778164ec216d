package net.nornelia.anti_cheat.punishments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.nornelia.anti_cheat.ServerTest;

import org.junit.Test;

public class PunishmentsTest extends ServerTest {

    @Test
    public void kicksReachTheServer() throws Exception {
        run("join Ann 127.0.0.8 30", "join Ben 127.0.0.9 30", "join Cid 127.0.0.9 30", "join Dan 127.0.0.10 30", "join Eve 127.0.0.11 30");
        new Kick().kick(player("Ann"), "spam");
        new Kick().kickIP(player("Ben").getAddress(), "spam");
        new Kick().kick("Dan", "spam");
        String kicked = run();
        assertTrue(kicked.contains("Ann was kicked: spam"));
        assertTrue(kicked.contains("Cid was kicked: spam"));
        assertTrue(kicked.contains("Dan was kicked: spam"));
        // A split length of 5 means four kicks: Ann, Ben, Cid and Dan, leaving Eve online.
        assertEquals(5, kicked.split("was kicked").length);
    }

    @Test
    public void bansReachTheServer() throws Exception {
        run("join Ann 127.0.0.8 30", "join Ben 127.0.0.9 30", "join Cid 127.0.0.9 30", "join Dan 127.0.0.10 30", "join Eve 127.0.0.11 30");
        new Ban().ban(player("Ann"), "cheating");
        new Ban().banIP(player("Ben").getAddress(), "cheating");
        new Ban().ban("Dan", "cheating");
        String banned = run();
        assertTrue(banned.contains("Banned Ann: cheating"));
        // The IP ban is logged by address, and Cid on the same address is kicked along with Ben.
        assertTrue(banned.contains("Banned 127.0.0.9: cheating"));
        assertTrue(banned.contains("Cid was kicked: cheating"));
        assertTrue(banned.contains("Banned Dan: cheating"));
        // The same four players leave as in the kick test.
        assertEquals(5, banned.split("was kicked").length);
    }
}
