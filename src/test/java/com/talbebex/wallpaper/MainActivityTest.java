/*
 * Drives MainActivity under Robolectric to check its bottom tabs, its first-launch state and its
 * exit prompt. Each test starts the shared test server, builds a fresh resumed activity, clicks
 * views the activity exposes as fields, and reads the results through Robolectric shadows.
 * Fragment transactions only run once the main looper is idled, so every fragment lookup goes
 * through shown(). Tab icons are compared by the drawable resource they were inflated from, which
 * tells pressed from unpressed without comparing images.
 */
package com.talbebex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.wallpaper.ui2.CategoryFragment;
import app.wallpaper.ui2.GifFragment;
import app.wallpaper.ui2.MyCreationFragment;
import app.wallpaper.ui2.SettingFragment;

import com.talbebex.wallpaper.activity.MainActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;

    /**
     * Runs before every test: the server comes up first, then setup() takes the activity through
     * create, start and resume.
     */
    @Before
    public void open() throws Exception {
        AppTestSupport.startServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Idles the main looper so pending fragment commits run before the container is read. Without
     * the idle, a just-clicked tab would still report the previous fragment.
     */
    Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_contanier);
    }

    @Test
    public void opensOnCategoriesWithFirstLaunchDefaultsAndPermissionRequest() {
        assertTrue(shown() instanceof CategoryFragment);
        assertEquals(R.drawable.cat_press, icon(activity.categoryButton));
        // getBoolean falls back to false here, so this passes only if the activity itself wrote
        // true for inCall on first launch.
        assertTrue(activity.getSharedPreferences("MyPrefs", 0).getBoolean("inCall", false));
        // Only the most recent permission request is kept by the shadow, so READ_PHONE_STATE must
        // be part of the last request the activity made.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
    }

    /**
     * Visits settings, downloads, flash call and then categories, so each tab is both selected and
     * deselected once. Each step checks the new tab's pressed icon and the previous tab's
     * unpressed icon, and three of the steps also check the label colours.
     */
    @Test
    public void tabsSwapFragmentIconsAndColours() {
        // Colours are read from resources rather than written out, so the checks follow whatever
        // the theme defines.
        int primary = activity.getResources().getColor(R.color.colorPrimary);
        int gray = activity.getResources().getColor(R.color.gray);

        activity.settingButton.performClick();
        assertTrue(shown() instanceof SettingFragment);
        assertEquals(R.drawable.setting_press, icon(activity.settingButton));
        assertEquals(R.drawable.cat_unpress, icon(activity.categoryButton));
        assertEquals(primary, activity.settingText.getCurrentTextColor());
        assertEquals(gray, activity.categoryText.getCurrentTextColor());

        activity.downloadButton.performClick();
        assertTrue(shown() instanceof MyCreationFragment);
        assertEquals(R.drawable.dwnld_press, icon(activity.downloadButton));
        assertEquals(R.drawable.setting_unpress, icon(activity.settingButton));
        assertEquals(primary, activity.downloadText.getCurrentTextColor());
        assertEquals(gray, activity.settingText.getCurrentTextColor());

        activity.flashcallButton.performClick();
        assertTrue(shown() instanceof GifFragment);
        assertEquals(R.drawable.flash_press, icon(activity.flashcallButton));
        assertEquals(R.drawable.dwnld_unpress, icon(activity.downloadButton));

        activity.categoryButton.performClick();
        assertTrue(shown() instanceof CategoryFragment);
        assertEquals(R.drawable.cat_press, icon(activity.categoryButton));
        assertEquals(R.drawable.flash_unpress, icon(activity.flashcallButton));
        assertEquals(primary, activity.categoryText.getCurrentTextColor());
    }

    /**
     * Back does not finish at once; it raises an AlertDialog. The negative button keeps the
     * activity running and the positive button finishes it.
     */
    @Test
    public void backAsksBeforeLeaving() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // AlertDialog buttons dismiss through a message posted to the main looper, so the looper
        // is idled before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A second back press is needed because the first dialog is gone. getLatestDialog now
        // returns the new one.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
