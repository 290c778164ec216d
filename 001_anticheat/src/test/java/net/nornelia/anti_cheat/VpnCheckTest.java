package net.nornelia.anti_cheat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VpnCheckTest extends ServerTest {

    @Test
    public void playersFromAVpnAreKicked() throws Exception {
        join();
        String home = run("join Home 127.0.0.7 40");
        assertTrue(home.matches("(?s).*IP: 127\\.0\\.0\\.7\n.*Port: \\d+\n.*Hostname: \\S+\n.*\\[Staff\\] Alerts » VPN: No.*"));
        assertFalse(home.contains("kicked"));
        assertNotNull(player("Home"));
        String hidden = run("join Hidden 127.0.0.66 40");
        assertTrue(hidden.contains("[Staff] Alerts » VPN: Yes"));
        assertTrue(hidden.contains("Hidden was kicked: Err... You cannot use VPN's!"));
        assertNull(player("Hidden"));
    }
}
