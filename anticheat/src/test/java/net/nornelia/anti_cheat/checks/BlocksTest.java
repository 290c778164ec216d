/*
 * Checks that digging a block too far from Miner is flagged as MINE, with the count rising by one
 * on each far dig.
 */
package net.nornelia.anti_cheat.checks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.nornelia.anti_cheat.ServerTest;

import org.junit.Test;

public class BlocksTest extends ServerTest {

    @Test
    public void diggingTooFarAwayIsFlagged() throws Exception {
        join("Miner");
        // Digs at x or z of ±5 and down to y 57 pass, while x -6, z 6 and y 56 each add one.
        assertFalse(run("dig Miner -5 63 5", "dig Miner 5 57 -5").contains("might be using"));
        assertTrue(run("dig Miner -6 63 0").contains("Miner might be using --> MINE (1)"));
        assertTrue(run("dig Miner 0 63 6").contains("Miner might be using --> MINE (2)"));
        assertTrue(run("dig Miner 0 56 0").contains("Miner might be using --> MINE (3)"));
    }
}
