/*
 * Closes the GIF loading dialog when the request fails and logs the error. The fragment argument
 * is not kept, so the grid stays as it was.
 */
package app.wallpaper.ui2;

import android.app.ProgressDialog;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ThemeErrorListener implements Response.ErrorListener {
    public final ProgressDialog progressDialog;

    public ThemeErrorListener(GifFragment fragment, ProgressDialog dialog) {
        this.progressDialog=dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressDialog.dismiss();
        Log.i("Marlo", String.valueOf(error));
    }
}
