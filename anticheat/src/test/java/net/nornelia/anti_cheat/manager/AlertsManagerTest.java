/*
 * Checks that AlertsManager output reaches the op Staff only, not Bob or the un-opped
 * ExampleStaff.
 */
package net.nornelia.anti_cheat.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.nornelia.anti_cheat.ServerTest;

import org.junit.Test;

public class AlertsManagerTest extends ServerTest {

    @Test
    public void alertsReachStaffOnly() throws Exception {
        assertFalse(join("Bob", "ExampleStaff").contains("[ExampleStaff] Alerts"));
        AlertsManager.send(player("Staff"), "&eHello");
        AlertsManager.send(player("Bob"), "&eHello");
        AlertsManager.sendAlert(CheckType.REACH, player("Bob"), 3);
        // run with no lines only drains what the three calls printed; the &e prefix does not
        // appear in the printed text.
        String sent = run();
        assertTrue(sent.contains("[Staff] Alerts » Hello"));
        assertTrue(sent.contains("[Staff] Alerts » Bob failed REACH Violation: 3"));
        assertFalse(sent.contains("[Bob]"));
    }
}
