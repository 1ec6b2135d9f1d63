/*
 * Runnable that only finishes the given SplashActivity, closing the splash without opening any
 * other screen.
 */
package app.wallpaper.core.common.splash;

import com.talbebex.wallpaper.Splash.Activity.SplashActivity;

public class NoNetworkRunnable implements Runnable {
    public final SplashActivity activity;

    public NoNetworkRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
