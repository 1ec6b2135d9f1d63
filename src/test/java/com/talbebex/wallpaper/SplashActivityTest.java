/*
 * Checks SplashActivity's start-up in three cases: network present, activity paused, and no
 * network. With a network it registers once with the test server, has its billing client report
 * true from a(), and after splashDelay starts MainActivity and finishes. A second splash makes no
 * request. Paused before the delay, it opens nothing. Without a network it shows a toast and
 * finishes within 2000 ms, opening nothing.
 */
package com.talbebex.wallpaper;

import static com.talbebex.wallpaper.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;



import com.talbebex.wallpaper.Splash.Activity.SplashActivity;
import com.talbebex.wallpaper.activity.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.WallpaperServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    WallpaperServer server;

    @Before
    public void server() throws Exception {
        server = AppTestSupport.startServer();
    }

    @Test
    public void withNetworkOpensMainAfterDelayAndRegistersOnce() throws Exception {
        // Counts the registrations already on the server, so the check holds whatever earlier
        // splashes recorded.
        int before = server.registrations.size();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Registration reaches the server asynchronously, so the test waits for exactly one more
        // entry.
        waitFor(() -> server.registrations.size() == before + 1);
        assertEquals("209", server.registrations.get(before).get("app_code"));
        assertTrue(splash.billingClient.a());
        // Nothing is started before the delay has elapsed.
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.splashDelay));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A second splash has a null request, so only the first splash registers.
        assertNull(second.request);
    }

    @Test
    public void pausedSplashOpensNothing() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Pausing before the delay passes means the pending hand-off must not start MainActivity
        // or finish the splash.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.splashDelay));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void withoutNetworkToastsAndCloses() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // Nothing is idled before the toast check, so the toast appears during setup itself. The
        // 2000 ms idle lets the delayed finish run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
