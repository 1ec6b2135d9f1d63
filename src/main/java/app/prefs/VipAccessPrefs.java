/*
 * Reads and writes boolean access flags in the private "HD Wallpaper" preferences file. Only the
 * VIP flag has a reader. setAllAccess writes one value to all three flag keys.
 */
package app.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class VipAccessPrefs {

    public static String PREFS_NAME = "HD Wallpaper";

    public static String VIP_ACCESS_KEY = "vip_access";
    public static String PURCHASE_CATEGORY_KEY = "purchase_category";
    public static String ONE_WALLPAPER_KEY = "one_wallpaper";

    /**
     * Returns false when the flag has never been written. A null activity throws instead of
     * falling back to a default.
     */
    public static boolean isVipAccess(Activity context){
        String key = VIP_ACCESS_KEY;
        if(context==null){
            throw new RuntimeException("Activity Not Null");
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }

    public static void putAccessFlag(Activity context, String key, boolean value){
        SharedPreferences.Editor preferencesEditor = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE).edit();
        preferencesEditor.putBoolean(key, value);
        // commit writes synchronously, so the flag is stored before the method returns.
        preferencesEditor.commit();
    }

    /**
     * Makes three separate commits, one for each flag key, all with the same value.
     */
    public static void setAllAccess(Activity context, boolean b) {
        putAccessFlag(context, VIP_ACCESS_KEY, b);
        putAccessFlag(context, PURCHASE_CATEGORY_KEY, b);
        putAccessFlag(context, ONE_WALLPAPER_KEY, b);
    }
}
