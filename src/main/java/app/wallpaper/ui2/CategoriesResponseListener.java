/*
 * Parses the category response for CategoryFragment. Each entry in the "categories" array, except
 * the one named "GIF", becomes an ItemDetails appended to the fragment's categories list. A new
 * CategoryAdapter is then set on the fragment's RecyclerView. Parsing stops at the first JSON
 * error, but the adapter is still built from whatever entries were added before it.
 */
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
    public void onResponse(Object responseObj) {
        String response = (String) responseObj;
        try {
            JSONObject jObj = new JSONObject(response);
            JSONArray jsonArray = jObj.getJSONArray("categories");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject categoryJson = jsonArray.getJSONObject(i);
                // The GIF category is shown on its own screen
                if (!categoryJson.getString("cName").equals("GIF")) {
                    Log.d("cname", "" + categoryJson.getString("cName"));
                    // Each item is built through the fragment's selectedCategory field, so after
                    // the loop that field holds the last non-GIF category.
                    CategoryFragment.setSelectedCategory(fragment, new ItemDetails());
                    CategoryFragment.getSelectedCategory(fragment).id = categoryJson.getString("_id");
                    CategoryFragment.getSelectedCategory(fragment).imageUrl = categoryJson.getString("image");
                    CategoryFragment.getSelectedCategory(fragment).name = categoryJson.getString("cName");
                    // Only spaces are escaped. For example, "Dark Nature" gives serverUrl +
                    // "category/Dark%20Nature/wallpaper"; other characters are left as they are.
                    CategoryFragment.getSelectedCategory(fragment).wallpapersUrl = AppConfig.serverUrl + "category/" + categoryJson.getString("cName").replaceAll(" ", "%20") + "/wallpaper";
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
