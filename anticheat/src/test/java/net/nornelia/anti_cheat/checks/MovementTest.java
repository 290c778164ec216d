/*
 * Drives each Movement check with console moves and block changes. Each flagged case sits beside
 * one that passes.
 */
package net.nornelia.anti_cheat.checks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.nornelia.anti_cheat.ServerTest;

import org.junit.Test;

public class MovementTest extends ServerTest {

    @Test
    public void hoveringMoreThanTenMovesIsFlagged() throws Exception {
        join("Hoverer");
        // The first move up to 65 resets the hover count, ten more level moves bring it to 10, and
        // the twelfth move makes 11 and flags.
        for(int i = 0; i < 11; i++) {
            assertFalse(run("move Hoverer 0.5 65 0.5").contains("might be using"));
        }
        assertTrue(run("move Hoverer 0.5 65 0.5").contains("Hoverer might be using --> HOVER (1)"));
    }

    @Test
    public void theEdgeOfABlockHoldsThePlayer() throws Exception {
        join("Edger");
        // Stone in block x -1 sits under the corners at x -0.1 of a player at 0.2, so not every
        // corner is over air and neither HOVER nor NOFALL fires.
        run("setblock -1 64 0 STONE");
        run("move Edger 0.2 65 0.5 ground");
        for(int yaw = 10; yaw <= 110; yaw += 10) {
            assertFalse(run("move Edger 0.2 65 0.5 " + yaw + " 0 ground").contains("might be using"));
        }
        // Hopping to 65.5 and landing with the ground flag passes, since the stone holds one
        // corner.
        run("move Edger 0.2 65.5 0.5 air");
        assertFalse(run("move Edger 0.2 65 0.5 ground").contains("might be using"));
        // The block is reset because the world persists across tests.
        run("setblock -1 64 0 AIR");
    }

    @Test
    public void upMoreThanOneBlockIsSetBack() throws Exception {
        join("Climber");
        // Rising to 65.5 from the join height is more than 1 block and is set back, so the next
        // move to 65 counts from there and passes.
        assertTrue(run("move Climber 0.5 65.5 0.5").contains("Climber might be using --> VCLIP_A (1)"));
        assertFalse(run("move Climber 0.5 65 0.5").contains("might be using"));
    }

    @Test
    public void downMoreThanFourBlocksIsSetBack() throws Exception {
        join("Diver");
        for(int y = 65; y <= 69; y++) {
            run("move Diver 0.5 " + y + " 0.5");
        }
        // From 69 to 64.9 is a 4.1 drop and is set back to 69; going to 65 then drops exactly 4
        // and passes.
        assertTrue(run("move Diver 0.5 64.9 0.5").contains("Diver might be using --> VCLIP_B (1)"));
        assertFalse(run("move Diver 0.5 65 0.5").contains("might be using"));
    }

    @Test
    public void claimingTheGroundInTheAirIsFlagged() throws Exception {
        join("Faller");
        run("move Faller 0.5 65 0.5");
        run("move Faller 0.5 66 0.5");
        // Going down 0.5 with the ground flag while over air flags; at 64 the corners are over the
        // ground block, so the same claim passes.
        assertTrue(run("move Faller 0.5 65.5 0.5 ground").contains("Faller might be using --> NOFALL (1)"));
        assertFalse(run("move Faller 0.5 64 0.5 ground").contains("might be using"));
    }

    @Test
    public void claimingTheGroundOnWaterIsFlagged() throws Exception {
        join("Walker");
        run("setblock 1 63 0 WATER");
        // At x 1.2 the corners at x 0.9 are outside the water block; only at 1.5 are all four
        // corners, x 1.2 and 1.8, above it.
        assertFalse(run("move Walker 1 64 0.5").contains("might be using"));
        assertFalse(run("move Walker 1.2 64 0.5 ground").contains("might be using"));
        assertTrue(run("move Walker 1.5 64 0.5 ground").contains("Walker might be using --> JESUS (1)"));
        run("setblock 1 63 0 STONE");
    }
}
