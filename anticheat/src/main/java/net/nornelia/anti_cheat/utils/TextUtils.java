/*
 * Converts '&' color codes into Bukkit chat colors; the message prefixes are converted once, when
 * the class loads.
 */
package net.nornelia.anti_cheat.utils;

import org.bukkit.ChatColor;

public class TextUtils {

    public static String PREFIX = colorFormat("&6&lCHEETAH AC &8» &e");
    public static String ALERT = colorFormat("&5Alerts &8» &a");
    public static String ENABLED = colorFormat("&6&lENABLED");
    public static String DISABLED = colorFormat("&c&lDISABLED");
    public static String DEV = colorFormat("&e&lDEVELOPER &8» &a");

    /**
     * Only an '&' followed by a valid color or format character is replaced; other ampersands stay
     * as written.
     */
    public static String colorFormat(String text){
        return ChatColor.translateAlternateColorCodes('&',text);
    }

}
