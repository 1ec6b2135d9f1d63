/*
 * Robolectric tests for call themes against the local wallpaper server. They cover opening the GIF
 * list from MainActivity, the notification-access prompt, downloading a theme and storing it in
 * the gifimage preferences, reusing an already saved file, and a failed download. openThemes fills
 * the main field, which openTheme and the assertions then read through started. The save test ends
 * by ringing a call to check that the stored theme becomes the call screen's background.
 */
package com.talbebex.wallpaper;

import static com.talbebex.wallpaper.AppTestSupport.started;
import static com.talbebex.wallpaper.AppTestSupport.tap;
import static com.talbebex.wallpaper.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.appcompat.app.AlertDialog;

import app.config.AppConfig;
import app.wallpaper.ui2.GifFragment;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.talbebex.wallpaper.activity.CongratulationActivity;
import com.talbebex.wallpaper.activity.MainActivity;
import com.talbebex.wallpaper.activity.SetThemeActivity;
import com.talbebex.wallpaper.service.CallReciever;
import com.talbebex.wallpaper.service.FullThemeActivity;
import com.talbebex.wallpaper.service.IncomingCallActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CallThemeTest {
    MainActivity main;

    @Before
    public void server() throws Exception {
        AppTestSupport.startServer();
    }

    GifFragment openThemes() {
        // Clicking flashcallButton replaces the fragment container's content. Idling the main
        // looper runs that pending work so the container holds the GifFragment before it is read.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.flashcallButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (GifFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_contanier);
    }

    AlertDialog accessDialog() {
        // Robolectric keeps dismissed dialogs in its list too. The isShowing check skips them, and
        // null means no access dialog is open.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    SetThemeActivity openTheme(int position) throws Exception {
        // Listing the app's listener in enabled_notification_listeners counts as granted
        // notification access. The themes list then opens without the dialog that the next lines
        // rule out.
        Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners", "com.talbebex.wallpaper/.Listener");
        GifFragment fragment = openThemes();
        assertNull(accessDialog());
        waitFor(() -> fragment.recyclerView.getAdapter() != null);
        tap(fragment.recyclerView, position);
        // started skips other activities the screen launched, such as the permission request,
        // until it reaches SetThemeActivity.
        Intent intent = started(main, SetThemeActivity.class);
        return Robolectric.buildActivity(SetThemeActivity.class, intent).setup().get();
    }

    @Test
    public void missingNotificationAccessAsksToOpenTheSettings() {
        // No listener entry is written here, so opening the list shows the access dialog. Its
        // positive button must start the notification listener settings screen.
        openThemes();
        AlertDialog dialog = accessDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void setThemeSavesTheGifAndTheFullScreenStoresIt() throws Exception {
        // Row 1 of the stub list is the gif-neon theme. Its file is served from
        // stubs/data/gif/neon.gif, and the saved copy must match it byte for byte.
        SetThemeActivity activity = openTheme(1);
        assertEquals("gif-neon", activity.wallpaper.link);
        activity.setThemeButton.performClick();
        // The download counts as done once the progress dialog closes. waitFor keeps idling the
        // main looper until then.
        waitFor(() -> !activity.progressDialog.isShowing());
        File saved = new File(Environment.getExternalStorageDirectory(), "HD Wallpaper/gif-neon.gif");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/gif/neon.gif")), Files.readAllBytes(saved.toPath()));
        Intent full = started(activity, FullThemeActivity.class);
        assertEquals("file://" + saved.getPath(), full.getStringExtra("PATH"));

        FullThemeActivity theme = Robolectric.buildActivity(FullThemeActivity.class, full).setup().get();
        theme.closeButton.performClick();
        assertEquals("file://" + saved.getPath(), theme.getSharedPreferences("gifimage", 0).getString("GIF_IMAGE", null));
        assertTrue(theme.isFinishing());

        // The next call rings with the theme as the call screen's background
        new CallReciever().onReceive(theme, IncomingCallTest.phoneState(TelephonyManager.EXTRA_STATE_RINGING));
        // The call screen starts one second after ringing, so the looper clock is advanced by that
        // much before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent call = shadowOf(theme.getApplication()).getNextStartedActivity();
        IncomingCallActivity screen = Robolectric.buildActivity(IncomingCallActivity.class, call).setup().get();
        // The GIF is decoded into the background view asynchronously, so the check waits for a
        // GifDrawable instead of testing once.
        waitFor(() -> screen.backgroundView.getDrawable() instanceof GifDrawable);
    }

    @Test
    public void aSavedThemeIsSetWithoutDownloadingAgain() throws Exception {
        // The GIF for row 0's link is copied into HD Wallpaper before the click, so the button
        // takes the path that needs no download.
        SetThemeActivity activity = openTheme(0);
        File saved = new File(Environment.getExternalStorageDirectory(), "HD Wallpaper/" + activity.wallpaper.link + ".gif");
        saved.getParentFile().mkdirs();
        Files.copy(Paths.get("stubs/data/gif/sunrise.gif"), saved.toPath());
        activity.setThemeButton.performClick();
        assertNull(activity.progressDialog);
        assertEquals(saved.getPath(), activity.getSharedPreferences("gifimage", 0).getString("GIF_IMAGE", null));
        // A reused theme goes to CongratulationActivity instead of the full-screen preview, and
        // SetThemeActivity finishes.
        Intent next = started(activity, CongratulationActivity.class);
        assertTrue(activity.isFinishing());

        CongratulationActivity congratulation = Robolectric.buildActivity(CongratulationActivity.class, next).setup().get();
        congratulation.nextButton.performClick();
        assertTrue(congratulation.isFinishing());
    }

    @Test
    public void aFailedThemeDownloadSavesNothing() throws Exception {
        SetThemeActivity activity = openTheme(1);
        AppConfig.serverUrl = AppTestSupport.server.url() + "gone/";
        activity.setThemeButton.performClick();
        waitFor(() -> !activity.progressDialog.isShowing());
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "HD Wallpaper/gif-neon.gif").exists());
        // started returns null when no launched intent targets FullThemeActivity.
        assertNull(started(activity, FullThemeActivity.class));
    }
}
