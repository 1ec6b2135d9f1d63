package app.model;

import java.util.ArrayList;

public class AppConstants {

    /**
     * Mutable statics, so any assignment changes the value for the whole process.
     */
    public static String appTitle = "HD Wallpaper";
    public static String appName = "HD Wallpaper";
    public static String developerUrl = "https://play.google.com/store/apps/developer?id=Sample+Studio";

    static {
        // category and gallery lists are created but not kept
        new ArrayList<ItemInfo>();
        new ArrayList<ItemDetails>();
    }

}
