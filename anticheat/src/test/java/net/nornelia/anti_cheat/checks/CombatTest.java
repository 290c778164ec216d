/*
 * Drives each Combat check with console moves and hits. Each test asserts one case that flags and
 * a nearby one that does not.
 */
package net.nornelia.anti_cheat.checks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import net.nornelia.anti_cheat.ServerTest;

import org.junit.Test;

public class CombatTest extends ServerTest {

    @Test
    public void hitsFromFurtherThan4AndAHalfBlocksAreFlagged() throws Exception {
        join("Reacher", "Target");
        // Rising one block per move stays within Movement's vertical limit and reaches y 69, 5
        // above Target; the later hit from 68.5 is exactly 4.5 and passes.
        for(int y = 65; y <= 69; y++) {
            run("move Reacher 0.5 " + y + " 0.5");
        }
        assertTrue(run("hit Reacher Target").contains("Reacher might be using --> REACH (1)"));
        run("move Reacher 0.5 68.5 0.5");
        assertFalse(run("hit Reacher Target").contains("might be using"));
    }

    @Test
    public void hitsBehindTheDamagerAreFlagged() throws Exception {
        join("Backstabber", "Target");
        run("move Target 0.5 64 1");
        // Target lies straight ahead along +z, where the angle is 0. Yaw -90.5 leaves 90.5
        // degrees, just past the limit; yaw 90 leaves exactly 90.
        run("move Backstabber 0.5 64 0.5 -90.5 0");
        assertTrue(run("hit Backstabber Target").contains("Backstabber might be using --> DIRECTION (1)"));
        run("move Backstabber 0.5 64 0.5 90 0");
        assertFalse(run("hit Backstabber Target").contains("might be using"));
    }

    @Test
    public void hitsWithAnImpossiblePitchAreFlagged() throws Exception {
        join("Twitcher", "Target");
        // Pitch -91 is one degree past straight up; 90 is the boundary and passes.
        run("move Twitcher 0.5 64 0.5 0 -91");
        assertTrue(run("hit Twitcher Target").contains("Twitcher might be using --> TWITCH (1)"));
        run("move Twitcher 0.5 64 0.5 0 90");
        assertFalse(run("hit Twitcher Target").contains("might be using"));
    }

    @Test
    public void moreThan20HitsASecondAreFlagged() throws Exception {
        join("Clicker", "Target");
        // Twenty hits in one run stay at the limit of 20 a second; the next one, a tick later,
        // makes 21.
        String[] hits = new String[20];
        Arrays.fill(hits, "hit Clicker Target");
        assertFalse(run(hits).contains("might be using"));
        assertTrue(run("hit Clicker Target").contains("Clicker might be using --> ATTACK_SPEED (1)"));
    }

    @Test
    public void hitsOnAFakeHopAreFlagged() throws Exception {
        join("Critter", "Target");
        // A 0.05 drop while off the ground, with the ground block under the feet, matches the
        // criticals condition.
        run("move Critter 0.5 64.1 0.5 air");
        run("move Critter 0.5 64.05 0.5 air");
        assertTrue(run("hit Critter Target").contains("Critter might be using --> CRITICALS (1)"));
        run("move Critter 0.5 64.5 0.5 air");
        run("move Critter 0.5 64.45 0.5 air");
        assertFalse(run("hit Critter Target").contains("might be using"));
    }

    @Test
    public void takingNoKnockbackIsFlagged() throws Exception {
        join("Hitter", "Target");
        // The hit marks Target. A head turn in place leaves the mark; the straight-up move then
        // consumes it and flags. After a second hit, a step along X consumes it quietly.
        run("hit Hitter Target");
        assertFalse(run("move Target 0.5 64 0.5 90 0").contains("might be using"));
        assertTrue(run("move Target 0.5 64.4 0.5").contains("Target might be using --> VELOCITY (1)"));
        run("hit Hitter Target");
        assertFalse(run("move Target 0.9 64 0.5").contains("might be using"));
    }
}
