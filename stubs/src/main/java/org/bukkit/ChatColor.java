// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit;

/**
 * Unlike Bukkit's ChatColor, it declares no colour constants.
 */
public enum ChatColor {
    ;

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9A-Fa-fK-Ok-oRr])", "\u00A7");
    }

    public static String stripColor(String input) {
        return input.replaceAll("(?i)\u00A7[0-9a-fk-or]", "");
    }
}
