/*
 * Logs a failed category request under tag "error1". The fragment argument is not kept, so nothing
 * on screen changes.
 */
package app.wallpaper.ui2;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CategoriesErrorListener implements Response.ErrorListener {
    public CategoriesErrorListener(CategoryFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("error1", error.toString());
    }
}
