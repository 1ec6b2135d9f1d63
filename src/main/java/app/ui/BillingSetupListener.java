/*
 * When setup reports back through a(d_2), fills the activity's shared skuDetailsParams with its
 * SKU list and the "inapp" type, calls queryPurchases, then submits a query with a new
 * PurchaseUpdateListener. If baseclient.a() is false, the type is empty, the list is null, or
 * submission yields a null Future, a result is chosen here and passed directly to that listener
 * with a null list. The no-argument a() restarts setup through PremiumActivity.startBillingSetup.
 */
package app.ui;

import android.text.TextUtils;

import com.talbebex.wallpaper.activity.PremiumActivity;

import java.util.List;
import java.util.concurrent.Future;

public class BillingSetupListener implements c.b.a.a.c_2 {
    public final PremiumActivity activity;

    public BillingSetupListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.a.a.d_2 billingResult) {
        // The params object is stored on the activity before being filled, so the activity and
        // this method share one instance.
        activity.skuDetailsParams = new c.b.a.a.j(null);
        c.b.a.a.j skuDetailsParams = activity.skuDetailsParams;
        skuDetailsParams.a(PremiumActivity.getSkuList(activity));
        skuDetailsParams.a = "inapp";
        activity.queryPurchases();
        c.b.a.a.a_2 billingClient = PremiumActivity.getBillingClient(activity);
        skuDetailsParams = activity.skuDetailsParams;
        // These checks throw rather than report, so an unset type or list surfaces as an
        // IllegalArgumentException to the caller.
        if (skuDetailsParams.a == null) {
            throw new IllegalArgumentException("SKU type must be set");
        }
        if (skuDetailsParams.b == null) {
            throw new IllegalArgumentException("SKUs list must be set");
        }
        String s = skuDetailsParams.a;
        List<String> skus = skuDetailsParams.b;
        PurchaseUpdateListener purchaseListener = new PurchaseUpdateListener(this);
        c.b.a.a.b_2 baseclient = (c.b.a.a.b_2) billingClient;
        c.b.a.a.d_2 result;
        // Each failure branch picks a different constant from p, letting the listener receive a
        // distinct result for not-ready, empty type and missing list.
        if (!baseclient.a()) {
            result = c.b.a.a.p.j;
        } else if (TextUtils.isEmpty(s)) {
            c.e.a.a.a.a.b_2.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
            result = c.b.a.a.p.f;
        } else if (skus == null) {
            c.e.a.a.a.a.b_2.b("BillingClient", "Please fix the input params. The list of SKUs can't be empty.");
            result = c.b.a.a.p.e;
        } else {
            boolean clientFlag = baseclient.k;
            Future future = (Future) baseclient.a(new c.b.a.a.u(baseclient, s, skus, null, purchaseListener), 30000L, new c.b.a.a.w(baseclient, purchaseListener));
            // A non-null Future ends the method here, so purchaseListener is not called directly;
            // only a null Future falls through to baseclient.b().
            if (future != null) {
                return;
            }
            result = baseclient.b();
        }
        purchaseListener.a(result, null);
    }

    /**
     * Called with no result; it simply asks the activity to start setup again.
     */
    @Override
    public void a() {
        PremiumActivity.startBillingSetup(activity);
    }
}
