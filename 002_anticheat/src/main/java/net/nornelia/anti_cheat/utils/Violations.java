package net.nornelia.anti_cheat.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Violations {
    public static final Map<UUID, Integer> violations = new HashMap<>();

    public static void putViolation(UUID uuidKey){
        if(violations.containsKey(uuidKey)){
            violations.put(uuidKey, (violations.get(uuidKey) + 1));
        }else if(!violations.containsKey(uuidKey)){
            violations.put(uuidKey, 1);
        }
    }
    public static void update(UUID uuidKey){
        violations.put(uuidKey, 0);
    }
}
