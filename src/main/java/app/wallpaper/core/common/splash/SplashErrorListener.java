/*
 * Volley error listener that logs the error's text under the tag Splash and changes no state.
 * String.valueOf writes "null" rather than throwing if the error is null.
 */
package app.wallpaper.core.common.splash;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talbebex.wallpaper.Splash.Activity.SplashActivity;

public class SplashErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A failed registration is only logged; the launch goes on.
        Log.e("Splash", String.valueOf(error));
    }
}
