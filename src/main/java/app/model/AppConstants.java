/*
 * Holds app-wide display titles and a link to the developer's store page.
 */
package app.model;

public class AppConstants {

    public static String appTitle = "HD Wallpaper";
    public static String appName = "HD Wallpaper";
    public static String developerUrl = "https://play.google.com/store/apps/developer?id=Sample+Studio";

}
