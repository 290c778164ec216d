/*
 * Records a nanosecond timestamp each time run is called, keeps the newest 100, and turns their
 * spread into ticks per second.
 */
package net.nornelia.anti_cheat.utils;

import java.util.LinkedList;

public class Ticks implements Runnable {

    // the times of the last 100 ticks
    private static final LinkedList<Long> times = new LinkedList<>();

    @Override
    public void run() {
        times.add(System.nanoTime());
        if(times.size() > 100) {
            times.removeFirst();
        }
    }

    public static double getTPS() {
        // With fewer than two samples there is no interval to measure, so the nominal 20.0 is
        // returned.
        if(times.size() < 2) {
            return 20.0;
        }
        // 100 samples spanning 5e9 ns give 99 intervals: 99 * 1e9 / 5e9 = 19.8.
        return (times.size() - 1) * 1000000000.0 / (times.getLast() - times.getFirst());
    }
}
