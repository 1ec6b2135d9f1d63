package app.wallpaper.core.common.splash;

import com.android.volley.Response;
import com.talbebex.wallpaper.Splash.Activity.SplashActivity;

public class SplashResponseListener implements Response.Listener {
    public final SplashActivity activity;

    public SplashResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The answer is only kept; the launch goes on either way.
        activity.message = (String) response;
    }
}
