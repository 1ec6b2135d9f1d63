/*
 * Receives the list query started by BillingSetupListener and fills PremiumActivity's price data.
 * For each entry, it reads the currency, productId, price and description from the JSON object in
 * field b. Matching productId against the VIP, category, price_10 and price_15 identifiers, it
 * stores a numeric price from a() / 10000, the price text, and a description line. A non-empty
 * list then refreshes the labels and replaces the progress view with the price layout.
 */
package app.ui;

import app.config.AppConfig;
import com.talbebex.wallpaper.activity.PremiumActivity;

import java.util.List;

public class PurchaseUpdateListener implements c.b.a.a.k {
    public final BillingSetupListener listener;

    public PurchaseUpdateListener(BillingSetupListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(c.b.a.a.d_2 billingResult, List<c.b.a.a.i> list) {
        if (billingResult.a == 0 && list != null) {
            for (c.b.a.a.i skuDetails : list) {
                // The currency code is overwritten for every entry, so the last entry's code is
                // the one kept.
                PremiumActivity.setCurrencyCode(listener.activity, skuDetails.b.optString("price_currency_code"));
                String str = skuDetails.b.optString("productId");
                String priceString = skuDetails.b.optString("price");
                String description = skuDetails.b.optString("description");
                if (AppConfig.vipSku.equals(str)) {
                    PremiumActivity.setVipPrice(listener.activity, skuDetails.a() / 10000);
                    PremiumActivity.setVipPriceText(listener.activity, priceString);
                    // Each description is shown below a leading newline.
                    PremiumActivity.getVipDescriptionView(listener.activity).setText("\n" + description);
                } else if (AppConfig.purchaseCategory.equals(str)) {
                    PremiumActivity.setCategoryPrice(listener.activity, skuDetails.a() / 10000);
                    PremiumActivity.setCategoryPriceText(listener.activity, priceString);
                    // The category description also gets the activity's suffix appended after the
                    // product text.
                    PremiumActivity.getCategoryDescriptionView(listener.activity).setText("\n" + description + PremiumActivity.getCategoryDescriptionSuffix(listener.activity));
                } else if (AppConfig.price10Sku.equals(str)) {
                    PremiumActivity.setPrice10(listener.activity, skuDetails.a() / 10000);
                    PremiumActivity.setPrice10Text(listener.activity, priceString);
                    PremiumActivity.getPriceDescriptionView(listener.activity).setText("\n" + description);
                } else if (AppConfig.price15Sku.equals(str)) {
                    PremiumActivity.setPrice15(listener.activity, skuDetails.a() / 10000);
                    PremiumActivity.setPrice15Text(listener.activity, priceString);
                    // price_10 and price_15 write to the same description view, so whichever
                    // appears later in the list is the one shown.
                    PremiumActivity.getPriceDescriptionView(listener.activity).setText("\n" + description);
                }
            }
            // An empty list leaves the progress view showing; a non-zero code or a null list
            // changes nothing at all.
            if (list.size() != 0) {
                PremiumActivity.updatePriceLabels(listener.activity);
                // 8 is View.GONE and 0 is View.VISIBLE, so the spinner is removed and the prices
                // appear.
                PremiumActivity.getProgressView(listener.activity).setVisibility(8);
                PremiumActivity.getPriceLayout(listener.activity).setVisibility(0);
            }
        }
    }
}
