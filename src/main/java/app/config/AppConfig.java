/*
 * Holds app-wide settings as mutable static fields (in-app product identifiers, an app code, a
 * default category name and service base addresses) plus one helper that checks whether the device
 * has a usable network.
 */
package app.config;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppConfig {

    /**
     * Returns true when an active network is connected or still connecting; with no active
     * network, getActiveNetworkInfo returns null and the result is false.
     */
    public static boolean isNetworkConnected(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public static String vipSku = "vip_access";
    public static String purchaseCategory = "purchase_category";
    public static String price10Sku = "price_10";
    public static String price15Sku = "price_15";
    public static int appCode = 209;
    public static String privacyPolicyUrl = "https://privacy-policy.example/";
    public static String defaultCategory = "HD Wallpaper";
    /**
     * FullImageDownloadClickListener appends an image path straight onto this value, so the
     * trailing slash is what separates the two.
     */
    public static String serverUrl = "http://203.0.113.10:3000/";
    public static String registrationUrl = "http://wallpaper-service.example/ws/service/";
}
