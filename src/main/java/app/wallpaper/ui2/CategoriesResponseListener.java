package app.wallpaper.ui2;

import android.util.Log;

import app.config.AppConfig;
import app.model.ItemDetails;
import app.wallpaper.ui.CategoryAdapter;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoriesResponseListener implements Response.Listener {
    public final CategoryFragment fragment;

    public CategoriesResponseListener(CategoryFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onResponse(Object resposnse) {
        // The response arrives as a raw string holding an object with a categories array.
        String response = (String) resposnse;
        // A malformed entry throws out of the loop, so later categories are dropped. The adapter
        // is still set with the categories already added.
        try {
            JSONObject jObj = new JSONObject(response);
            JSONArray jsonArray = jObj.getJSONArray("categories");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonUpcomingEvent = jsonArray.getJSONObject(i);
                // The GIF category is shown on its own screen
                if (!jsonUpcomingEvent.getString("cName").equals("GIF")) {
                    Log.d("cname", "" + jsonUpcomingEvent.getString("cName"));
                    // Each category gets a fresh ItemDetails, held in selectedCategory while its
                    // fields are filled.
                    CategoryFragment.setSelectedCategory(fragment, new ItemDetails());
                    CategoryFragment.getSelectedCategory(fragment).title = jsonUpcomingEvent.getString("_id");
                    CategoryFragment.getSelectedCategory(fragment).imageUrl = jsonUpcomingEvent.getString("image");
                    CategoryFragment.getSelectedCategory(fragment).url = jsonUpcomingEvent.getString("cName");
                    // Spaces are encoded for the URL path. For example, "Dark Art" becomes
                    // /category/Dark%20Art/wallpaper.
                    CategoryFragment.getSelectedCategory(fragment).size = AppConfig.serverUrl + "category/" + jsonUpcomingEvent.getString("cName").replaceAll(" ", "%20") + "/wallpaper";
                    fragment.categories.add(CategoryFragment.getSelectedCategory(fragment));

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CategoryAdapter adapter = new CategoryAdapter(fragment.getActivity(), fragment.categories);
        fragment.recyclerView.setAdapter(adapter);
    }
}
