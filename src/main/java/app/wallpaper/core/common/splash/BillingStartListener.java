/*
 * Handles the two callbacks of c.b.a.a.c_2 for a SplashActivity. The one taking a d_2 result does
 * nothing. The no-argument one calls SplashActivity.startBillingConnection again.
 */
package app.wallpaper.core.common.splash;

import com.talbebex.wallpaper.Splash.Activity.SplashActivity;

public class BillingStartListener implements c.b.a.a.c_2 {
    public final SplashActivity activity;

    public BillingStartListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.a.a.d_2 billingResult) {
    }

    @Override
    public void a() {
        // The connection dropped, so it is started again.
        SplashActivity.startBillingConnection(activity);
    }
}
