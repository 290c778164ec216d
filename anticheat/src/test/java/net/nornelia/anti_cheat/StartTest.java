/*
 * Checks that the plugin starts with the server: the console is refused the cheetah command, joins
 * are registered, and Ticks is sampling.
 */
package net.nornelia.anti_cheat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import net.nornelia.anti_cheat.utils.Ticks;

import org.junit.Test;

public class StartTest extends ServerTest {

    @Test
    public void pluginStartsAsTheServerLoadsIt() throws Exception {
        assertTrue(run("cheetah").contains("[Console] CHEETAH AC » You shall not use this command!"));
        assertTrue(run("join Starter 127.0.0.2 20").contains("Registered player to db: Starter"));
        run("wait 110");
        // After 110 ticks Ticks has samples, so getTPS returns a measured value within 1 of 20
        // rather than the exact 20.0 it returns with fewer than two.
        assertNotEquals(20.0, Ticks.getTPS(), 0);
        assertEquals(20.0, Ticks.getTPS(), 1.0);
    }
}
