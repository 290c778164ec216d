/*
 * Checks that the ninth ore within one clearing window flags XRAY, and that after 1200 ticks the
 * count starts again.
 */
package net.nornelia.anti_cheat.checks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import net.nornelia.anti_cheat.ServerTest;

import org.junit.Test;

public class XRayTest extends ServerTest {

    @Test
    public void moreThan8OresAMinuteAreFlagged() throws Exception {
        join("Digger");
        String[] ores = {"DIAMOND_ORE", "GOLD_ORE", "EMERALD_ORE"};
        String[] digs = new String[18];
        // Nine setblock and dig pairs cycle through the three ore types; a split length of 2 means
        // only the ninth dig flags.
        for(int i = 0; i < 18; i += 2) {
            digs[i] = "setblock 1 63 1 " + ores[i % 3];
            digs[i + 1] = "dig Digger 1 63 1";
        }
        assertEquals(2, run(digs).split("Digger might be using --> XRAY").length);
        // Waiting 1200 ticks lets the repeating clear run, so the next ore counts as the first.
        run("wait 1200");
        assertFalse(run("setblock 1 63 1 GOLD_ORE", "dig Digger 1 63 1").contains("might be using"));
    }
}
