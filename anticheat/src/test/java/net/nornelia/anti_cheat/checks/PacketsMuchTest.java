/*
 * Checks MORE_PACKETS: a kick for too many packets counts as a violation, and a burst of moves is
 * flagged once per 800 ms.
 */
package net.nornelia.anti_cheat.checks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import net.nornelia.anti_cheat.ServerTest;

import org.junit.Test;

public class PacketsMuchTest extends ServerTest {

    @Test
    public void kicksForTooManyPacketsAreFlagged() throws Exception {
        join("Flooder", "Quitter");
        // Only the too-many-packets reason flags; a kick for another reason does not.
        assertTrue(run("kick Flooder too many packets").contains("Flooder might be using --> MORE_PACKETS (1)"));
        assertFalse(run("kick Quitter bye").contains("might be using"));
    }

    @Test
    public void movesFasterThanTheTimerAreFlaggedOncePer800Ms() throws Exception {
        join("Timer");
        run("move Timer 0.5 64 0.6");
        assertFalse(run("move Timer 0.5 64 0.6").contains("might be using"));
        String[] burst = new String[20];
        Arrays.fill(burst, "move Timer 0.5 64 0.6");
        // split yields one more piece than there are matches, so length 2 means exactly one flag
        // in the twenty-move burst.
        assertEquals(2, run(burst).split("might be using --> MORE_PACKETS").length);
    }
}
