package com.talbebex.wallpaper;

import static com.talbebex.wallpaper.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.model.ItemDetails;
import app.wallpaper.ui2.CategoryFragment;

import com.talbebex.wallpaper.Splash.Activity.SplashActivity;
import com.talbebex.wallpaper.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part for README's start command (not run by the test command): starts the wallpaper
 * server stand-in on 127.0.0.1, launches the app from SplashActivity under Robolectric, lets the
 * splash hand over and prints each screen shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        System.out.println("Wallpaper server stand-in on " + AppTestSupport.startServer().url());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Screen: SplashActivity (" + splash.getString(R.string.app_name) + ")");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.splashDelay));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        CategoryFragment fragment = (CategoryFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_contanier);
        waitFor(() -> fragment.recyclerView.getAdapter() != null);
        System.out.println("Screen: " + next.getComponent().getShortClassName() + ", categories:");
        for (ItemDetails category : fragment.categories) {
            System.out.println("  " + category.name);
        }
    }
}
