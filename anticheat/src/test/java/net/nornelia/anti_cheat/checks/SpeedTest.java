/*
 * Checks that a horizontal step over the speed limit is flagged as SPEED and set back, on the
 * ground and in the air, while a shorter step passes.
 */
package net.nornelia.anti_cheat.checks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.nornelia.anti_cheat.ServerTest;

import org.junit.Test;

public class SpeedTest extends ServerTest {

    @Test
    public void movesOverTheLimitOnTheGroundAreSetBack() throws Exception {
        join("Runner");
        assertTrue(run("move Runner 1.2 64 0.5").contains("[Staff] Alerts » Runner might be using --> SPEED (1)"));
        // With each flagged move set back, the steps are 0.7, then 0.65, then 0.5; the count
        // reaches 2 and the 0.5 step passes.
        assertTrue(run("move Runner 0.5 64 -0.15").contains("Runner might be using --> SPEED (2)"));
        assertFalse(run("move Runner 0.5 64 0").contains("might be using"));
    }

    @Test
    public void movesOverTheLimitInTheAirAreSetBack() throws Exception {
        join("Hopper");
        run("move Hopper 0.5 65 0.5");
        // From x 0.5 in the air, steps of 0.7 and 0.65 flag, and 0.5 passes.
        assertTrue(run("move Hopper 1.2 65 0.5").contains("Hopper might be using --> SPEED (1)"));
        assertTrue(run("move Hopper -0.15 65 0.5").contains("Hopper might be using --> SPEED (2)"));
        assertFalse(run("move Hopper 0 65 0.5").contains("might be using"));
    }
}
