/*
 * Volley error callback for the category wallpaper request: it dismisses the loading dialog and
 * logs the error at info level. The activity argument is not stored, so the screen is left with
 * whatever it already shows.
 */
package app.ui;

import android.app.ProgressDialog;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talbebex.wallpaper.activity.CategoryImage_Activity;

public class WallpaperErrorListener implements Response.ErrorListener {
    public final ProgressDialog progressDialog;

    public WallpaperErrorListener(CategoryImage_Activity activity, ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressDialog.dismiss();
        Log.i("Alex", String.valueOf(error));
    }
}
