package net.nornelia.anti_cheat.utils;

public class UtilTime {

    // static, since each caller asks a new UtilTime
    private static long currentMS;
    private static long lastMS;

    public void updateMS() {
        currentMS = System.currentTimeMillis();
    }

    public boolean hasTimePassedM(long ms) {
        // Compares the times saved by updateMS and updateLastMS, not the live clock.
        return currentMS - lastMS >= ms;
    }

    public void updateLastMS() {
        lastMS = currentMS;
    }
}
