/*
 * Mutable static string identifiers for purchase kinds: VIP access, a category, and two
 * single-wallpaper tiers.
 */
package app.prefs;

public class PurchaseKeys {

    public static String VIP_ACCESS = "STR_VIP_ACCESS";
    public static String CATEGORY = "STR_CATEGORY";
    public static String SINGLE_WALLPAPER_10 = "STR_SINGLE_WALLPAPER10";
    public static String SINGLE_WALLPAPER_15 = "STR_SINGLE_WALLPAPER15";
}
