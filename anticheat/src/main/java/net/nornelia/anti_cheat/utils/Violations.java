/*
 * Keeps one entry per player UUID in a static map read by AlertsManager, pairing the last check
 * type recorded with a running count.
 */
package net.nornelia.anti_cheat.utils;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.nornelia.anti_cheat.manager.CheckType;

public class Violations {
    public static final Map<UUID, Map.Entry<CheckType, Integer>> violations = new HashMap<>();

    /**
     * A type other than NONE adds one and replaces the stored type, so 2 under REACH followed by
     * SPEED gives SPEED with 3. A new UUID starts at 1, or at 0 for NONE.
     */
    public static void putViolation(UUID uuidKey, CheckType checkType) {
        if(violations.containsKey(uuidKey) && checkType != CheckType.NONE) {
            violations.put(uuidKey, new AbstractMap.SimpleEntry<>(checkType, (violations.get(uuidKey).getValue() + 1)));
        } else if(violations.containsKey(uuidKey) && checkType == CheckType.NONE) {
            // NONE resets the count
            violations.put(uuidKey, new AbstractMap.SimpleEntry<>(checkType, 0));
        } else if(!violations.containsKey(uuidKey)) {
            violations.put(uuidKey, new AbstractMap.SimpleEntry<>(checkType, checkType == CheckType.NONE ? 0 : 1));
        }
    }

    /**
     * Adds one and keeps the stored type. An unseen UUID starts as NONE with 1.
     */
    public static void putViolation(UUID uuidKey){
        if(violations.containsKey(uuidKey)){
            violations.put(uuidKey, new AbstractMap.SimpleEntry<>(violations.get(uuidKey).getKey(), violations.get(uuidKey).getValue() + 1));
        }else if(!violations.containsKey(uuidKey)){
            violations.put(uuidKey, new AbstractMap.SimpleEntry<>(CheckType.NONE, 1));
        }
    }
    /**
     * Sets NONE with 0 whether or not the UUID was present.
     */
    public static void update(UUID uuidKey){
        violations.put(uuidKey, new AbstractMap.SimpleEntry<>(CheckType.NONE, 0));
    }
}
