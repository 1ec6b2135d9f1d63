/*
 * Volley StringRequest whose form fields are built in getParams, which Volley calls when it
 * assembles a POST or PUT body. Both values are read at send time, not at construction. The
 * activity is held only for its content resolver.
 */
package app.wallpaper.core.common.splash;

import android.provider.Settings;

import app.config.AppConfig;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.talbebex.wallpaper.Splash.Activity.SplashActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The first-launch registration. Its form fields identify this install by the app code and the
 * device id.
 */
public class SplashRequest extends StringRequest {
    public final SplashActivity activity;

    public SplashRequest(SplashActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // String.valueOf gives the text form of appCode whatever its type.
        params.put("app_code", String.valueOf(AppConfig.appCode));
        // ANDROID_ID may come back null; HashMap accepts a null value.
        params.put("device_id", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        return params;
    }
}
