/*
 * Turns the GIF category's JSON array into ItemInfo entries appended to GifFragment.gifs, then
 * sets a new WallpaperAdapter on the fragment's RecyclerView. The progress dialog is closed before
 * parsing starts.
 */
package app.wallpaper.ui2;

import android.app.ProgressDialog;
import android.util.Log;

import app.model.ItemInfo;
import app.wallpaper.ui.WallpaperAdapter;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeResponseListener implements Response.Listener {
    public final GifFragment fragment;
    public final ProgressDialog progressDialog;

    public ThemeResponseListener(GifFragment fragment, ProgressDialog dialog) {
       this.fragment=fragment;
       this.progressDialog=dialog;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;
        progressDialog.dismiss();
        for (int index = 0; index < jsonArray.length(); index++) {
            // The try sits inside the loop, so one bad entry is logged and skipped while the rest
            // still load.
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                ItemInfo themeitem = new ItemInfo();
                themeitem.link = jsonObject.getString("_id");
                themeitem.image = jsonObject.getString("image");
                // The isPaid flag is stored in the selected field.
                themeitem.selected = jsonObject.getBoolean("isPaid");
                themeitem.price = jsonObject.getString("price");
                // cName arrives as a string holding JSON, so it is parsed a second time. For
                // example, "{\"cName\":\"GIF\"}" gives a categoryName of GIF.
                JSONObject jsonCname = new JSONObject(jsonObject.getString("cName"));
                themeitem.categoryName = jsonCname.getString("cName");
                fragment.gifs.add(themeitem);

                Log.e("ResponceJson", "_id: " + themeitem.link + "\n" + "image : " + themeitem.image);
            } catch (JSONException e) {
                Log.e("JSONException", "onResponse: ", e);
                e.printStackTrace();
            }
        }

        WallpaperAdapter adapter = new WallpaperAdapter(fragment.requireContext(), fragment.gifs);
        fragment.recyclerView.setAdapter(adapter);
    }
}
