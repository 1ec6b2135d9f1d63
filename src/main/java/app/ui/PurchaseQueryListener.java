/*
 * Handles the result of a purchase query for PremiumActivity. When field a of the result is 0 and
 * the list is non-null, each purchase's a() string is matched against AppConfig's VIP, category
 * and price_10 identifiers, and the matching unlock is applied and its button relabelled.
 * Afterwards the queried flag is always set, which is what PremiumStatusPoller waits for.
 */
package app.ui;

import app.config.AppConfig;
import app.prefs.VipAccessPrefs;
import com.talbebex.wallpaper.activity.PremiumActivity;

import java.util.Iterator;
import java.util.List;

public class PurchaseQueryListener implements c.b.a.a.g_2 {
    public final PremiumActivity activity;

    public PurchaseQueryListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.a.a.d_2 billingResult, List<c.b.a.a.f_2> list) {
        if (billingResult.a == 0 && list != null) {
            for (Iterator<c.b.a.a.f_2> it = list.iterator(); it.hasNext(); ) {
                c.b.a.a.f_2 purchase = it.next();
                if (purchase.a().equals(AppConfig.vipSku)) {
                    // VIP is saved to preferences as well as applied on screen, so all-access can
                    // be read again later.
                    VipAccessPrefs.setAllAccess(PremiumActivity.getActivityContext(activity), true);
                    activity.unlockAll();
                } else if (purchase.a().equals(AppConfig.purchaseCategory)) {
                    // Unlocks the category this activity was opened with, not one named by the
                    // purchase.
                    activity.db.unlockCategory(PremiumActivity.getCategoryName(activity));
                    PremiumActivity.getCategoryUnlockButton(activity).setText("Unlocked");
                } else if (purchase.a().equals(AppConfig.price10Sku)) {
                    // Keys the purchase on the current wallpaper's link, the same _id value
                    // WallpaperListCallback stores as WallpaperID.
                    activity.db.setPurchased(PremiumActivity.getCurrentWallpaper(activity).link);
                    PremiumActivity.getWallpaperUnlockButton(activity).setText("Unlocked");
                }
            }
        }
        // Set after any outcome, including a non-zero code or null list, so a failed query still
        // releases PremiumStatusPoller.
        PremiumActivity.setPurchasesQueried(activity, true);
    }
}
