/*
 * Volley success callback for the category wallpaper request. The response is cast to a JSONArray,
 * and each element becomes an ItemInfo appended to activity.wallpapers. That list is then attached
 * to the RecyclerView through a new WallpaperAdapter, and each wallpaper not yet in the local
 * Wallpaper table is inserted as unpurchased.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.util.Log;

import app.model.ItemInfo;
import com.android.volley.Response;
import app.wallpaper.db.DatabaseHelper;
import app.wallpaper.ui.WallpaperAdapter;
import com.talbebex.wallpaper.activity.CategoryImage_Activity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperListCallback implements Response.Listener {
    public final CategoryImage_Activity activity;
    public final ProgressDialog progressDialog;

    public WallpaperListCallback(CategoryImage_Activity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object responseObj) {
        // The cast throws ClassCastException if the request delivers anything other than a
        // JSONArray.
        JSONArray response = (JSONArray) responseObj;
        progressDialog.dismiss();
        for (int i = 0; i < response.length(); i++) {
            // A JSONException skips only the failing element; later elements are still parsed and
            // added.
            try {
                JSONObject wallpaper_obj = response.getJSONObject(i);
                ItemInfo wallpaper_item = new ItemInfo();
                wallpaper_item.link = wallpaper_obj.getString("_id");
                wallpaper_item.image = wallpaper_obj.getString("image");
                // The isPaid flag is kept in the item's selected field.
                wallpaper_item.selected = wallpaper_obj.getBoolean("isPaid");
                wallpaper_item.price = wallpaper_obj.getString("price");
                // cName holds a JSON object encoded as a string, whose own cName field is the
                // name; the string {"cName":"Nature"} yields Nature.
                wallpaper_item.categoryName =(new JSONObject(wallpaper_obj.getString("cName"))).getString("cName");
                // Items are appended to the existing list rather than replacing it, so a second
                // response adds its items after the first set.
                activity.wallpapers.add(wallpaper_item);
                Log.e("ResponceJson","_id: "+wallpaper_item.link+"\nimage : "+wallpaper_item.image);
            } catch (JSONException e) {
                Log.e("JSONException", "onResponse: ", e);
                e.printStackTrace();
            }
        }
        // The adapter is set only after the whole array is parsed, so the grid appears in one
        // step.
        WallpaperAdapter wpAdapter = new WallpaperAdapter(activity, activity.wallpapers);
        activity.wallpaperList.setAdapter(wpAdapter);
        DatabaseHelper db = activity.purchaseHelper;
        ArrayList<ItemInfo> wallpapers = activity.wallpapers;
        // The writable handle is stored in db.database, which the insert below uses.
        db.database = db.getWritableDatabase();
        for (int i = 0; i < wallpapers.size(); i++) {
            // Checking by _id keeps repeated loads from inserting the same wallpaper twice and
            // leaves an existing row's isPurchase value untouched.
            if (!db.hasWallpaper(wallpapers.get(i).link)) {
                ContentValues values = new ContentValues();
                values.put("WallpaperID", wallpapers.get(i).link);
                values.put("CategoryName", wallpapers.get(i).categoryName);
                values.put("isPurchase", false);
                db.database.insert("Wallpaper", null, values);
            }
        }
    }
}
