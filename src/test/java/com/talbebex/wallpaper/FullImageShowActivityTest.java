/*
 * Robolectric tests for FullImageShowActivity. They check which of its download, apply, unlock and
 * premium buttons show, saving the image, the set-as chooser, and the premium round trip.
 * wallpaper builds an ItemInfo and inserts its Wallpaper table row, and intentFor wraps it in a
 * one-item list with the extras the grid sends. shown turns the visible buttons into a short
 * string. The @Before clears FileProvider's cached roots so the provider resolves paths under this
 * test's own storage.
 */
package com.talbebex.wallpaper;

import static com.talbebex.wallpaper.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import app.model.ItemInfo;
import app.prefs.VipAccessPrefs;
import app.wallpaper.db.DatabaseHelper;

import com.talbebex.wallpaper.activity.FullImageShowActivity;
import com.talbebex.wallpaper.activity.PremiumActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FullImageShowActivityTest {

    @Before
    public void server() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.forgetFileProviderRoots();
    }

    /** A wallpaper as the category grid parses it, recorded in the Wallpaper table as the grid does. */
    public static ItemInfo wallpaper(String id, String image, boolean paid, String price) {
        ItemInfo wallpaper = new ItemInfo();
        wallpaper.link = id;
        wallpaper.image = image;
        // The paid flag is carried in selected, and price is passed on as text.
        wallpaper.selected = paid;
        wallpaper.price = price;
        wallpaper.categoryName = "Dark Art";
        ContentValues values = new ContentValues();
        values.put("WallpaperID", id);
        values.put("CategoryName", "Dark Art");
        // The row starts unpurchased. Tests later call setPurchased on the same id to change what
        // the screen shows.
        values.put("isPurchase", false);
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("Wallpaper", null, values);
        return wallpaper;
    }

    public static Intent intentFor(ItemInfo wallpaper) {
        ArrayList<ItemInfo> list = new ArrayList<>();
        list.add(wallpaper);
        // position 0 picks the single wallpaper in wallpaper_list.
        return new Intent(RuntimeEnvironment.getApplication(), FullImageShowActivity.class)
                .putExtra("position", 0).putExtra("wallpaper_list", list).putExtra("catPos", "dark-art").putExtra("catName", "Dark Art");
    }

    static FullImageShowActivity open(ItemInfo wallpaper) {
        return Robolectric.buildActivity(FullImageShowActivity.class, intentFor(wallpaper)).setup().get();
    }

    static String shown(FullImageShowActivity activity) {
        // Buttons are appended in a fixed order, so a locked paid wallpaper gives "unlock
        // premium". trim drops the trailing space, and an empty string means nothing is visible.
        StringBuilder buttons = new StringBuilder();
        if (activity.downloadButton.getVisibility() == View.VISIBLE) buttons.append("download ");
        if (activity.applyButton.getVisibility() == View.VISIBLE) buttons.append("apply ");
        if (activity.unlockButton.getVisibility() == View.VISIBLE) buttons.append("unlock ");
        if (activity.premiumButton.getVisibility() == View.VISIBLE) buttons.append("premium ");
        return buttons.toString().trim();
    }

    @Test
    public void downloadSavesTheImageThenApplyOffersSetAs() throws Exception {
        FullImageShowActivity activity = open(wallpaper("dark-art-night", "dark-art/night.jpg", false, "10"));
        assertEquals("download", shown(activity));
        activity.downloadButton.performClick();
        // The saved name is the id plus the image's extension. For example, id dark-art-night with
        // image dark-art/night.jpg gives HD Wallpaper/dark-art-night.jpg.
        File saved = new File(Environment.getExternalStorageDirectory(), "HD Wallpaper/dark-art-night.jpg");
        // Apply replaces download only once the file is written, so the test waits for that
        // switch.
        waitFor(() -> activity.applyButton.getVisibility() == View.VISIBLE);
        assertTrue(saved.length() > 0);
        assertEquals("apply", shown(activity));

        activity.applyButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ATTACH_DATA intent. Its data is a content URI under the app's
        // provider authority, not a file path.
        Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals("content", setAs.getData().getScheme());
        assertEquals("com.talbebex.wallpaper.provider", setAs.getData().getAuthority());
    }

    @Test
    public void aFailedDownloadSavesNothingAndKeepsDownload() throws Exception {
        FullImageShowActivity activity = open(wallpaper("dark-art-gone", "dark-art/gone.jpg", false, "10"));
        activity.downloadButton.performClick();
        waitFor(() -> !activity.progressDialog.isShowing());
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertEquals("download", shown(activity));
        // After the failure the toast is shown, download stays offered, and no partial file is
        // left behind.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "HD Wallpaper/dark-art-gone.jpg").exists());
    }

    @Test
    public void buttonsFollowVipPaidPurchasedAndSaved() throws Exception {
        ItemInfo paid = wallpaper("dark-art-shadow", "dark-art/shadow.jpg", true, "15");
        // A paid wallpaper with no purchase recorded offers unlock and premium, not download.
        assertEquals("unlock premium", shown(open(paid)));

        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.setPurchased("dark-art-shadow");
        // Once the purchase is recorded, the same paid wallpaper offers download.
        assertEquals("download", shown(open(paid)));

        ItemInfo free = wallpaper("nature-forest", "nature/forest.jpg", false, "10");
        File saved = new File(Environment.getExternalStorageDirectory(), "HD Wallpaper/nature-forest.jpg");
        saved.getParentFile().mkdirs();
        // Any nonempty file already at the save path counts as downloaded. The screen opens with
        // apply, and clicking download changes nothing.
        Files.write(saved.toPath(), new byte[2048]);
        FullImageShowActivity savedScreen = open(free);
        assertEquals("apply", shown(savedScreen));
        savedScreen.downloadButton.performClick();
        assertEquals("apply", shown(savedScreen));

        ItemInfo locked = wallpaper("dark-art-ember", "dark-art/ember.jpg", true, "10");
        // The all-access preference is written through one screen's context but read by the next
        // one. It makes an unpurchased paid wallpaper downloadable.
        VipAccessPrefs.setAllAccess(savedScreen, true);
        assertEquals("download", shown(open(locked)));
    }

    @Test
    public void unlockOpensPremiumAndTheReturnRereadsThePurchase() throws Exception {
        FullImageShowActivity activity = open(wallpaper("dark-art-ember", "dark-art/ember.jpg", true, "10"));
        activity.unlockButton.performClick();
        ShadowActivity.IntentForResult premium = shadowOf(activity).getNextStartedActivityForResult();
        // Unlock starts PremiumActivity for result with code 101, passing the price, category slug
        // and category name.
        assertEquals(101, premium.requestCode);
        assertEquals(PremiumActivity.class.getName(), premium.intent.getComponent().getClassName());
        assertEquals("10", premium.intent.getStringExtra("price"));
        assertEquals("dark-art", premium.intent.getStringExtra("catPos"));
        assertEquals("Dark Art", premium.intent.getStringExtra("catName"));

        // The result handler re-reads the purchase from the database instead of trusting
        // RESULT_OK. With nothing recorded the buttons stay "unlock premium"; only after
        // setPurchased does the same result give "download".
        activity.onActivityResult(101, Activity.RESULT_OK, null);
        assertEquals("unlock premium", shown(activity));
        activity.purchaseHelper.setPurchased("dark-art-ember");
        activity.onActivityResult(101, Activity.RESULT_OK, null);
        assertEquals("download", shown(activity));

        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
