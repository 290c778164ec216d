/*
 * Checks the per-UUID bookkeeping in Violations. Each player holds one type with a count. A new
 * type takes the old one's place and carries the count on. A call without a type adds one to the
 * current type, and NONE sets the count back to zero.
 */
package net.nornelia.anti_cheat.utils;

import static org.junit.Assert.assertEquals;

import java.util.UUID;

import net.nornelia.anti_cheat.manager.CheckType;

import org.junit.Test;

public class ViolationsTest {

    @Test
    public void flagsCountUpAndNoneResets() {
        UUID uuid = UUID.randomUUID();
        Violations.putViolation(uuid, CheckType.NONE);
        assertEquals("NONE=0", Violations.violations.get(uuid).toString());
        Violations.putViolation(uuid, CheckType.REACH);
        // REACH makes 1, then SPEED replaces it at 2, so only the latest type shows.
        Violations.putViolation(uuid, CheckType.SPEED);
        assertEquals("SPEED=2", Violations.violations.get(uuid).toString());
        Violations.putViolation(uuid);
        assertEquals("SPEED=3", Violations.violations.get(uuid).toString());
        Violations.putViolation(uuid, CheckType.NONE);
        assertEquals("NONE=0", Violations.violations.get(uuid).toString());
        UUID flagged = UUID.randomUUID();
        UUID counted = UUID.randomUUID();
        Violations.putViolation(flagged, CheckType.XRAY);
        // On a UUID with no entry, the typeless call starts at NONE with a count of 1.
        Violations.putViolation(counted);
        assertEquals("XRAY=1", Violations.violations.get(flagged).toString());
        assertEquals("NONE=1", Violations.violations.get(counted).toString());
    }
}
