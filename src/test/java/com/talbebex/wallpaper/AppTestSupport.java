package com.talbebex.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import android.provider.Settings;

import app.config.AppConfig;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import java.util.function.BooleanSupplier;

import stubs.WallpaperServer;

/** Points the app at the wallpaper server stand-in on 127.0.0.1 and waits on the main looper. */
public class AppTestSupport {
    public static WallpaperServer server;

    public static WallpaperServer startServer() throws Exception {
        if (server == null) {
            server = new WallpaperServer(Paths.get("stubs/data"));
        }
        AppConfig.serverUrl = server.url();
        AppConfig.registrationUrl = server.url() + "ws/service/";
        // A device always has an id; Robolectric's settings start without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        return server;
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Waits until the list shows the row, then taps it as a finger would. */
    public static void tap(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The next activity started for the given screen, past others (such as the permission request). */
    public static Intent started(Activity from, Class<?> screen) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null || !intent.getComponent().getClassName().equals(screen.getName())));
        return intent;
    }

    /** FileProvider keeps its roots for the process; each Robolectric test has its own storage folder. */
    public static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
