/*
 * Runnable that opens MainActivity from the splash and then finishes the splash, so Back cannot
 * return to it. isActive is read when run() executes, not when the runnable is made.
 */
package app.wallpaper.core.common.splash;

import android.content.Intent;

import com.talbebex.wallpaper.Splash.Activity.SplashActivity;
import com.talbebex.wallpaper.activity.MainActivity;

public class NextScreenRunnable implements Runnable {
    public final SplashActivity activity;

    public NextScreenRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A splash that was paused opens nothing.
        if (activity.isActive) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}
