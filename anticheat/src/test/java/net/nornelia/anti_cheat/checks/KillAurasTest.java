/*
 * Checks that switching targets within 100 ms flags MULTI_AURA and that repeat or spaced hits do
 * not.
 */
package net.nornelia.anti_cheat.checks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.nornelia.anti_cheat.ServerTest;

import org.junit.Test;

public class KillAurasTest extends ServerTest {

    @Test
    public void hittingAnotherTargetWithin100MsIsFlagged() throws Exception {
        join("Aura", "First", "Second");
        assertTrue(run("hit Aura First", "hit Aura Second").contains("Aura might be using --> MULTI_AURA (1)"));
        // Repeat hits on one target never flag, and wait 3 spaces the switch by three ticks, about
        // 150 ms, past the window.
        assertFalse(run("hit Aura Second", "hit Aura Second", "wait 3", "hit Aura First").contains("might be using"));
    }
}
