/*
 * Exercises PremiumActivity's three unlock tiers: VIP, a whole category and a single wallpaper.
 * Product prices come from the billing client's catalogue, and purchase history comes from the
 * static list b_2.purchases. In these tests a purchase-button click ends in a payment-failure
 * toast and unlocks nothing, so onPaymentSuccess is called directly to play the success path. The
 * tests then check what was persisted (VipAccessPrefs, DatabaseHelper purchase flags and the
 * category preference) and the "Unlocked" button labels. Wallpapers are created through
 * FullImageShowActivityTest's helper, and the last test checks DatabaseHelper's purchase rules on
 * their own.
 */
package com.talbebex.wallpaper;

import static com.talbebex.wallpaper.AppTestSupport.waitFor;
import static com.talbebex.wallpaper.FullImageShowActivityTest.wallpaper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.model.ItemInfo;
import app.prefs.VipAccessPrefs;
import app.wallpaper.db.DatabaseHelper;

import com.talbebex.wallpaper.activity.FullImageShowActivity;
import com.talbebex.wallpaper.activity.PremiumActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {
    ItemInfo wallpaper;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        // purchases is a static list shared by every client instance. It is cleared before and
        // after each test, because a purchase recorded in one test would otherwise be restored in
        // the next.
        c.b.a.a.b_2.purchases.clear();
        // ember is the wallpaper most tests buy. Its id is the key later checked with
        // db.isPurchased.
        wallpaper = wallpaper("dark-art-ember", "dark-art/ember.jpg", true, "10");
    }

    @After
    public void tearDown() {
        c.b.a.a.b_2.purchases.clear();
    }

    /** Opened as FullImageShowActivity's unlock button opens it, with the prices loaded. */
    PremiumActivity openForWallpaper() throws Exception {
        // Reuses the viewer's intent for the wallpaper, retargets it at PremiumActivity, and adds
        // the price extra "10".
        Intent intent = FullImageShowActivityTest.intentFor(wallpaper).setClass(RuntimeEnvironment.getApplication(), PremiumActivity.class).putExtra("price", "10");
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class, intent).setup().get();
        // Prices and purchase history reach the activity through posts to the main thread. The
        // method returns only after the progress layout is gone and the history query has
        // answered.
        waitFor(() -> activity.progressLayout.getVisibility() == View.GONE && activity.purchasesQueried);
        return activity;
    }

    @Test
    public void showsCatalogueAndAFailedPaymentUnlocksNothing() throws Exception {
        PremiumActivity activity = openForWallpaper();
        assertEquals(View.VISIBLE, activity.premiumLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.singleWallpaperLayout.getVisibility());
        assertEquals("₹499.00", activity.vipPriceView.getText().toString());
        assertEquals("₹99.00", activity.categoryPriceView.getText().toString());
        assertEquals("₹10.00", activity.wallpaperPriceView.getText().toString());
        // The category text names the wallpaper's category, Dark Art, with a leading newline.
        assertEquals("\nEvery wallpaper of the category Dark Art", activity.categoryAccessView.getText().toString());
        // vipPrice is 49900 while ₹499.00 is shown, a hundred times the displayed amount.
        assertEquals(49900, activity.vipPrice);

        activity.vipPurchaseButton.performClick();
        assertEquals("Vip Access Payment Fail", ShadowToast.getTextOfLatestToast());
        assertFalse(VipAccessPrefs.isVipAccess(activity));
        assertFalse("Unlocked".contentEquals(activity.vipPurchaseButton.getText()));

        // Success after a VIP purchase sets every button to Unlocked, so VIP also covers the
        // category and the single wallpaper.
        activity.onPaymentSuccess("pay_test");
        assertTrue(VipAccessPrefs.isVipAccess(activity));
        assertEquals("Unlocked", activity.vipPurchaseButton.getText().toString());
        assertEquals("Unlocked", activity.categoryPurchaseButton.getText().toString());
        assertEquals("Unlocked", activity.wallpaperPurchaseButton.getText().toString());
    }

    @Test
    public void singleWallpaperPaymentUnlocksItForDownload() throws Exception {
        PremiumActivity activity = openForWallpaper();
        activity.wallpaperPurchaseButton.performClick();
        assertEquals("Single Wallpaper Payment Fail", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.db.isPurchased("dark-art-ember"));

        activity.onPaymentSuccess("pay_test");
        assertEquals("Unlocked", activity.wallpaperPurchaseButton.getText().toString());
        // A fresh viewer for the same wallpaper shows download and hides unlock. This proves the
        // single purchase was persisted beyond this activity instance.
        FullImageShowActivity full = Robolectric.buildActivity(FullImageShowActivity.class, FullImageShowActivityTest.intentFor(wallpaper)).setup().get();
        assertEquals(View.VISIBLE, full.downloadButton.getVisibility());
        assertEquals(View.GONE, full.unlockButton.getVisibility());
    }

    @Test
    public void categoryPaymentFromTheGridUnlocksItsWallpapers() throws Exception {
        ArrayList<ItemInfo> list = new ArrayList<>();
        list.add(wallpaper);
        list.add(wallpaper("dark-art-shadow", "dark-art/shadow.jpg", true, "15"));
        // Opened the way the category grid opens it: a wallpaper list plus catPos and catName,
        // with no single wallpaper. That is why the single-wallpaper row is hidden.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PremiumActivity.class)
                .putExtra("wallpaper_list", list).putExtra("catPos", "dark-art").putExtra("catName", "Dark Art");
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.singleWallpaperLayout.getVisibility());

        activity.categoryPurchaseButton.performClick();
        assertEquals("Category Payment Fail", ShadowToast.getTextOfLatestToast());
        activity.onPaymentSuccess("pay_test");
        // shadow is marked purchased although it was not the wallpaper opened, so a category
        // purchase marks every wallpaper in the passed list. It also stores category_ followed by
        // catPos.
        assertTrue(activity.db.isPurchased("dark-art-shadow"));
        assertTrue(activity.prefs.getBoolean("category_dark-art", false));
        assertEquals("Unlocked", activity.categoryPurchaseButton.getText().toString());
    }

    @Test
    public void earlierPurchasesAreRestored() throws Exception {
        // Recorded SKUs form the history the activity queries when it opens. price_10 restores the
        // single unlock and purchase_category restores the category unlock.
        c.b.a.a.b_2.recordPurchase("price_10");
        c.b.a.a.b_2.recordPurchase("purchase_category");
        wallpaper("dark-art-night", "dark-art/night.jpg", false, "10");
        PremiumActivity activity = openForWallpaper();
        assertEquals("Unlocked", activity.wallpaperPurchaseButton.getText().toString());
        assertEquals("Unlocked", activity.categoryPurchaseButton.getText().toString());
        // night was created unpaid and never bought alone. It still counts as purchased, because
        // the restored category unlock covers it.
        assertTrue(activity.db.isPurchased("dark-art-night"));
        assertFalse(VipAccessPrefs.isVipAccess(activity));

        // Adding vip_access and opening a second activity shows the history is read again on every
        // open.
        c.b.a.a.b_2.recordPurchase("vip_access");
        PremiumActivity vip = openForWallpaper();
        assertTrue(VipAccessPrefs.isVipAccess(vip));
        assertEquals("Unlocked", vip.vipPurchaseButton.getText().toString());
    }

    @Test
    public void purchaseUpdateRereadsAndClosesWithResult() throws Exception {
        PremiumActivity activity = openForWallpaper();
        // Plays a purchases update with response code 0 and a null list. The activity clears
        // purchasesQueried at once and then queries the history again.
        activity.a(new c.b.a.a.d_2(0), null);
        assertFalse(activity.purchasesQueried);
        waitFor(() -> activity.purchasesQueried);
        // Advances the looper clock by 3000 ms. The finish with RESULT_OK and isBack=true is
        // expected only after that delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isBack", false));
    }

    @Test
    public void closeReturnsOk() throws Exception {
        PremiumActivity activity = openForWallpaper();
        activity.closeButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void purchaseRecordRules() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        wallpaper("nature-lake", "nature/lake.jpg", true, "10");
        // Raw SQL moves lake's CategoryName to Nature, so unlocking Dark Art must leave it locked.
        // This shows unlockCategory matches on CategoryName.
        db.getWritableDatabase().execSQL("update Wallpaper set CategoryName=? where WallpaperID=?", new Object[]{"Nature", "nature-lake"});
        assertFalse(db.isPurchased("dark-art-ember"));
        assertFalse(db.isPurchased("unknown"));
        assertFalse(db.setPurchased("unknown"));
        assertFalse(db.hasWallpaper("unknown"));

        db.unlockCategory("Dark Art");
        assertTrue(db.isPurchased("dark-art-ember"));
        assertFalse(db.isPurchased("nature-lake"));
    }
}
