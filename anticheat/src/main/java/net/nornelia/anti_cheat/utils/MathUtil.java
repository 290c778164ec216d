/*
 * Averages a list of doubles and rounds a double to a given number of decimal places.
 */
package net.nornelia.anti_cheat.utils;

import java.util.List;

public class MathUtil {

    public static double averageDouble(List<Double> values) {
        double sum = 0;
        for(double value : values) {
            sum += value;
        }
        // An empty list gives 0 / 0, which is NaN.
        return sum / values.size();
    }

    public static double round(double value, int places) {
        double scale = Math.pow(10, places);
        // round(3.14159, 2) scales to 314.159, rounds to 314 and divides back to 3.14.
        return Math.round(value * scale) / scale;
    }
}
