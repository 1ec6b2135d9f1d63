/*
 * Offers three purchases on one screen (VIP access to everything, one category, and one wallpaper)
 * and records which of them are unlocked. onCreate builds the views, marks what SharedPreferences
 * and DatabaseHelper already show as bought, then starts billing setup through
 * BillingSetupListener. The static getters and setters at the bottom are how BillingSetupListener,
 * PurchaseQueryListener and PremiumStatusPoller read fields and fill in the currency, prices and
 * price labels. A purchase button stores its product in purchaseKey and opens Razorpay Checkout
 * through startCheckout, and the Razorpay callbacks read purchaseKey back to decide what to
 * unlock. Checkout sends whatever the currency and price fields hold at click time, which are null
 * and 0 until the setters have run.
 */
package com.talbebex.wallpaper.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import c.b.a.a.a_2;
import c.b.a.a.b_2;
import c.b.a.a.d_2;
import c.b.a.a.e_2;
import c.b.a.a.h_2;

import app.config.AppConfig;
import app.model.ItemInfo;
import app.prefs.PurchaseKeys;
import app.prefs.VipAccessPrefs;
import app.ui.BillingSetupListener;
import app.ui.PremiumStatusPoller;
import app.ui.PurchaseQueryListener;
import app.wallpaper.db.DatabaseHelper;

import com.talbebex.wallpaper.R;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PremiumActivity extends AppCompatActivity
        implements View.OnClickListener, h_2, PaymentResultListener {
    public TextView vipAccessView, categoryAccessView, wallpaperAccessView, vipPriceView, categoryPriceView, wallpaperPriceView;
    public Activity activity;
    /**
     * catPos and catName come from the launching intent; catPos forms the per-category preference
     * key, so catPos "3" reads and writes "category_3".
     */
    public String catPos, catName, vipPriceText, categoryPriceText, price10Text, price15Text;
    /**
     * Amounts passed to Checkout, filled only through the static setters; each holds 0 until its
     * setter runs.
     */
    public long vipPrice, categoryPrice, price10, price15;
    public String currency;
    /**
     * Tier of the single wallpaper, parsed from the "price" extra; 10 selects the price10 product,
     * and every other value, including the default 0, selects price15.
     */
    public int price;
    public RelativeLayout singleWallpaperLayout, progressLayout;
    public ArrayList<ItemInfo> wallpapers;
    public int position;
    public ItemInfo wallpaper;
    public SharedPreferences prefs;
    /**
     * Product of the latest checkout, set in onClick and read by both Razorpay callbacks; while it
     * is still empty, no branch in either callback matches and nothing is unlocked.
     */
    public String purchaseKey = "";
    /**
     * Cleared by queryPurchases before each query; the helpers read and set it through
     * isPurchasesQueried and setPurchasesQueried.
     */
    public boolean purchasesQueried;
    public Button vipPurchaseButton, categoryPurchaseButton, wallpaperPurchaseButton;
    public ImageView closeButton;
    public LinearLayout premiumLayout;
    /**
     * Created and set up at the end of onCreate; onClick opens a checkout only when its a()
     * returns true.
     */
    public a_2 billingClient;

    public DatabaseHelper db;
    /**
     * Product ids for the four purchases, read by helpers through getSkuList.
     */
    public List<String> skus;
    public c.b.a.a.j skuDetailsParams;


    /**
     * Called by Razorpay after a successful payment; the payment id in s is not used, and
     * purchaseKey alone picks what is unlocked.
     */
    @Override
    public void onPaymentSuccess(String s) {
        try {
            if (purchaseKey.equalsIgnoreCase(PurchaseKeys.VIP_ACCESS)) {
                // commit writes synchronously, so the flag that onCreate checks is stored before
                // the callback returns.
                prefs.edit().putBoolean("is_VipAccess", true).commit();
                unlockAll();
                VipAccessPrefs.setAllAccess(activity, true);
                Toast.makeText(this, "Vip Access Payment Success", Toast.LENGTH_SHORT).show();
            }
            else if (purchaseKey.equalsIgnoreCase(PurchaseKeys.CATEGORY)) {
                prefs.edit().putBoolean("is_Category", true).commit();
                // A category purchase marks every wallpaper in the passed list as bought, not only
                // the current one, and also relabels the wallpaper button.
                db.markAllPurchased(wallpapers);
                prefs.edit().putBoolean("category_" + catPos, true).commit();
                VipAccessPrefs.putAccessFlag(activity, VipAccessPrefs.PURCHASE_CATEGORY_KEY, true);
                categoryPurchaseButton.setText("Unlocked");
                Toast.makeText(this, catName + " Payment Success", Toast.LENGTH_SHORT).show();
                wallpaperPurchaseButton.setText("Unlocked");
            }
            else if (purchaseKey.equalsIgnoreCase(PurchaseKeys.SINGLE_WALLPAPER_10)) {
                prefs.edit().putBoolean("is_Single_Wallpaper10", true).commit();
                // Both single-wallpaper tiers record the purchase by the wallpaper's link, the
                // same key onCreate and onClick check with isPurchased.
                db.setPurchased(wallpaper.link);
                wallpaperPurchaseButton.setText("Unlocked");
                Toast.makeText(this, "Payment Success", Toast.LENGTH_SHORT).show();

            }
            else if (purchaseKey.equalsIgnoreCase(PurchaseKeys.SINGLE_WALLPAPER_15)) {
                prefs.edit().putBoolean("is_Single_Wallpaper15", true).commit();
                db.setPurchased(wallpaper.link);
                wallpaperPurchaseButton.setText("Unlocked");
                Toast.makeText(this, "Payment Success", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e) {
            // Errors are logged instead of thrown, so a failure partway through leaves the unlocks
            // written before it in place.
            Log.e("Billing", "Exception in onPaymentSuccess", e);
        }
    }

    /**
     * Only shows a toast per product; the error code and message are ignored, and no stored state
     * changes.
     */
    @Override
    public void onPaymentError(int i, String s) {
        try {
            if (purchaseKey.equalsIgnoreCase(PurchaseKeys.VIP_ACCESS))
                Toast.makeText(this, "Vip Access Payment Fail", Toast.LENGTH_SHORT).show();
            else if (purchaseKey.equalsIgnoreCase(PurchaseKeys.CATEGORY))
                Toast.makeText(this, "Category Payment Fail", Toast.LENGTH_SHORT).show();
            else if (purchaseKey.equalsIgnoreCase(PurchaseKeys.SINGLE_WALLPAPER_10))
                Toast.makeText(this, "Single Wallpaper Payment Fail", Toast.LENGTH_SHORT).show();
            else if (purchaseKey.equalsIgnoreCase(PurchaseKeys.SINGLE_WALLPAPER_15))
                Toast.makeText(this, "Single Wallpaper Payment Fail", Toast.LENGTH_SHORT).show();
        }
        catch (Exception e) {
            Log.e("Billing", "Exception in onPaymentFail", e);
        }
    }

    /**
     * Purchase-update callback of the billing client, registered by passing this to b_2 in
     * onCreate; codes 7, 0 and 1 each start queryPurchases again.
     */
    @Override
    public void a(d_2 billingResult, List<e_2> purchases) {
        String log;

        // response codes: 7 = item already owned, 0 = ok, 1 = user canceled
        switch (billingResult.a) {
            case 7:
                queryPurchases();
                log = "onPurchasesUpdated: Item Owned";
                break;
            // On success the screen is blocked by a dialog the user cannot dismiss, and
            // PremiumStatusPoller gets the handler and dialog after one second; this path returns
            // before the log line.
            case 0:
                if (billingResult.a != 7) {
                    queryPurchases();
                    final ProgressDialog dialog = new ProgressDialog(activity);
                    dialog.setMessage("Please Wait...");
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();
                    Handler handler = new Handler();
                    handler.postDelayed(new PremiumStatusPoller(this, handler, dialog), 1000);
                    return;
                }
                else return;
            case 1:
                queryPurchases();
                log = "onPurchasesUpdated: User Canceled";
                break;
            default:
                log = "onPurchasesUpdated: Other";
        }

        // Reached for codes 7 and 1 and for any other code; all of them are logged at error level.
        Log.e("Billing", log);
    }

    /**
     * Each purchase button skips checkout when VIP access is already stored or its item is already
     * bought, so tapping an unlocked button does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose)
            onBackPressed();
        else if (v.getId() == R.id.btnVipPurchase) {
            if (!VipAccessPrefs.isVipAccess(activity)) {
                // When a() returns false, the VIP and category buttons show a retry toast; the
                // wallpaper button shows nothing.
                if (billingClient.a()) {
                    purchaseKey = PurchaseKeys.VIP_ACCESS;
                    startCheckout(activity, purchaseKey, vipPrice, "Payment For VIP Access");
                }
                else
                    Toast.makeText(activity, "Server Failed!!!\nPlease Try Again", Toast.LENGTH_SHORT).show();
            }
        }
        else if (v.getId() == R.id.btnCategoryPurchase) {
            // The category flag lives in SharedPreferences under "category_" plus catPos and is
            // set by onPaymentSuccess.
            boolean purchased = prefs.getBoolean("category_" + catPos, false);
            if (!VipAccessPrefs.isVipAccess(activity) && !purchased) {
                if (billingClient.a()) {
                    purchaseKey = PurchaseKeys.CATEGORY;
                    startCheckout(activity, purchaseKey, categoryPrice, catName);
                }
                else
                    Toast.makeText(activity, "Server Failed!!!\nPlease Try Again", Toast.LENGTH_SHORT).show();
            }
        }
        else if (v.getId() == R.id.btnWallpaperPurchase) {
            if (!VipAccessPrefs.isVipAccess(activity) && !db.isPurchased(wallpaper.link)) {
                if (billingClient.a()) {
                    // The tier follows the price extra: 10 charges price10, and any other value,
                    // such as 15 or 20, charges price15.
                    if (price == 10) {
                        purchaseKey = PurchaseKeys.SINGLE_WALLPAPER_10;
                        startCheckout(activity, purchaseKey, price10, "Payment For Single Wallpaper");
                    }
                    else {
                        purchaseKey = PurchaseKeys.SINGLE_WALLPAPER_15;
                        startCheckout(activity, purchaseKey, price15, "Payment For Single Wallpaper");
                    }
                }
            }
        }
    }

    /**
     * Expects a "wallpaper_list" extra with at least one item, and optionally "position" together
     * with a numeric "price" extra, which also makes the single-wallpaper row visible.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        Checkout.preload(getApplicationContext());
        singleWallpaperLayout = (RelativeLayout) findViewById(R.id.rl_single_wallpaper);
        db = new DatabaseHelper(this);
        catPos = getIntent().getStringExtra("catPos");
        catName = getIntent().getStringExtra("catName");
        wallpapers = (ArrayList<ItemInfo>) getIntent().getSerializableExtra("wallpaper_list");
        if (getIntent().hasExtra("position")) {
            position = getIntent().getIntExtra("position", 0);
            // parseInt needs a decimal string such as "10"; a missing or non-numeric extra throws
            // NumberFormatException here.
            price = Integer.parseInt(getIntent().getStringExtra("price"));
            singleWallpaperLayout.setVisibility(View.VISIBLE);
        }
        else {
            singleWallpaperLayout.setVisibility(View.GONE);
        }
        // Without a "position" extra, position stays 0 and the first wallpaper of the list is used
        // even though its row is hidden.
        wallpaper = wallpapers.get(position);
        vipPriceView = (TextView) findViewById(R.id.tvPriceVipAccess);
        categoryPriceView = (TextView) findViewById(R.id.tvPricecategory);
        wallpaperPriceView = (TextView) findViewById(R.id.tvPricewallpaper);

        closeButton = (ImageView) findViewById(R.id.ivClose);
        closeButton.setOnClickListener(this);
        premiumLayout = (LinearLayout) findViewById(R.id.llPremiumLayout);
        progressLayout = (RelativeLayout) findViewById(R.id.rlProgress);
        vipPurchaseButton = findViewById(R.id.btnVipPurchase);
        vipPurchaseButton.setOnClickListener(this);
        categoryPurchaseButton = findViewById(R.id.btnCategoryPurchase);
        categoryPurchaseButton.setOnClickListener(this);
        wallpaperPurchaseButton = findViewById(R.id.btnWallpaperPurchase);
        wallpaperPurchaseButton.setOnClickListener(this);
        vipAccessView = (TextView) findViewById(R.id.tvVipAccess);
        categoryAccessView = (TextView) findViewById(R.id.tvcategoryAccess);
        wallpaperAccessView = (TextView) findViewById(R.id.tvwallpaperAccess);


        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // Only the widest stored unlock is applied: VIP relabels all buttons, otherwise the
        // category, otherwise the single wallpaper, so a bought wallpaper in a bought category
        // keeps its buy label.
        if (prefs.getBoolean("is_VipAccess", false)) {
            unlockAll();
        }
        else if (prefs.getBoolean("category_" + catPos, false)) {
            categoryPurchaseButton.setText("Unlocked");
        }
        else if (db.isPurchased(wallpaper.link)) {
            wallpaperPurchaseButton.setText("Unlocked");
        }
        activity = this;
        if (!AppConfig.isNetworkConnected(activity)) {
            // finish only schedules closing, so the rest of onCreate, including billing setup,
            // still runs when offline.
            finish();
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
        // The price layout is hidden and the progress view shown here; nothing in this class swaps
        // them back, which the helpers can do through getPriceLayout and getProgressView.
        premiumLayout.setVisibility(View.GONE);

        progressLayout.setVisibility(View.VISIBLE);


        // Order of the four ids: VIP, category, price10, price15.
        skus = new ArrayList<>();
        skus.add(AppConfig.vipSku);
        skus.add(AppConfig.purchaseCategory);
        skus.add(AppConfig.price10Sku);
        skus.add(AppConfig.price15Sku);
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // This activity is passed as the purchase-update listener, so results arrive in a(d_2,
        // List).
        billingClient = new b_2(null, true, activity, this);

        billingClient.a(new BillingSetupListener(this));
    }

    /**
     * Opens Razorpay Checkout with a fixed name, the given description and the amount as the
     * decimal string of price, so 4900 becomes "4900"; id is not used, and errors opening it are
     * shown as a toast rather than thrown.
     */
    public final void startCheckout(Activity activity, String id, long price, String productName) {
        final Checkout co = new Checkout();
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Wallpaper");
            options.put("description", productName);
            options.put("currency", currency);
            options.put("amount", String.valueOf(price));
            co.open(activity, options);
        }
        catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears purchasesQueried before starting the "inapp" query, so the flag restarts at false for
     * every query whose result goes to PurchaseQueryListener.
     */
    public final void queryPurchases() {
        purchasesQueried = false;
        billingClient.a("inapp", new PurchaseQueryListener(this));
    }

    /**
     * Starts setup again with a fresh BillingSetupListener, the same call onCreate makes last.
     */
    public static void startBillingSetup(PremiumActivity premiumActivity) {
       premiumActivity.billingClient.a(new BillingSetupListener(premiumActivity));
    }

    /**
     * Copies the label texts stored by the setters; the wallpaper label picks price10Text when
     * price is 10 and price15Text otherwise, matching the product onClick charges.
     */
    public static void updatePriceLabels(PremiumActivity premiumActivity) {
        premiumActivity.vipPriceView.setText(premiumActivity.vipPriceText);
        premiumActivity.categoryPriceView.setText(premiumActivity.categoryPriceText);
        if (premiumActivity.price == 10) {
            premiumActivity.wallpaperPriceView.setText(premiumActivity.price10Text);
        }
        else{
            premiumActivity.wallpaperPriceView.setText(premiumActivity.price15Text);
        }
    }

    /**
     * These static getters give the helper classes access to private state by taking the activity
     * as an argument.
     */
    public static List<String> getSkuList(PremiumActivity activity) {
        return activity.skus;
    }

    public static a_2 getBillingClient(PremiumActivity activity) {
        return activity.billingClient;
    }

    public static Activity getActivityContext(PremiumActivity activity) {
        return activity.activity;
    }

    public static String getCategoryName(PremiumActivity activity) {
        return activity.catName;
    }

    public static Button getCategoryUnlockButton(PremiumActivity activity) {
        return activity.categoryPurchaseButton;
    }

    public static ItemInfo getCurrentWallpaper(PremiumActivity activity) {
        return activity.wallpaper;
    }

    public static Button getWallpaperUnlockButton(PremiumActivity activity) {
        return activity.wallpaperPurchaseButton;
    }

    public static boolean isPurchasesQueried(PremiumActivity activity) {
        return activity.purchasesQueried;
    }

    public static void setPurchasesQueried(PremiumActivity activity, boolean value) {
        activity.purchasesQueried = value;
    }

    public static void setCurrencyCode(PremiumActivity activity, String value) {
        activity.currency = value;
    }

    public static void setVipPrice(PremiumActivity activity, long value) {
        activity.vipPrice = value;
    }

    public static void setVipPriceText(PremiumActivity activity, String value) {
        activity.vipPriceText = value;
    }

    public static void setCategoryPrice(PremiumActivity activity, long value) {
        activity.categoryPrice = value;
    }

    public static void setCategoryPriceText(PremiumActivity activity, String value) {
        activity.categoryPriceText = value;
    }

    public static void setPrice10(PremiumActivity activity, long value) {
        activity.price10 = value;
    }

    public static void setPrice10Text(PremiumActivity activity, String value) {
        activity.price10Text = value;
    }

    public static void setPrice15(PremiumActivity activity, long value) {
        activity.price15 = value;
    }

    public static void setPrice15Text(PremiumActivity activity, String value) {
        activity.price15Text = value;
    }

    public static TextView getVipDescriptionView(PremiumActivity activity) {
        return activity.vipAccessView;
    }

    public static TextView getCategoryDescriptionView(PremiumActivity activity) {
        return activity.categoryAccessView;
    }

    public static TextView getPriceDescriptionView(PremiumActivity activity) {
        return activity.wallpaperAccessView;
    }

    /**
     * Returns catName, the same value as getCategoryName.
     */
    public static String getCategoryDescriptionSuffix(PremiumActivity activity) {
        return activity.catName;
    }

    public static RelativeLayout getProgressView(PremiumActivity activity) {
        return activity.progressLayout;
    }

    public static LinearLayout getPriceLayout(PremiumActivity activity) {
        return activity.premiumLayout;
    }

    /**
     * Only relabels the buttons; the callers write the stored unlock state.
     */
    public final void unlockAll(){
        vipPurchaseButton.setText("Unlocked");
        categoryPurchaseButton.setText("Unlocked");
        wallpaperPurchaseButton.setText("Unlocked");
    }

    /**
     * Always reports RESULT_OK, whether or not anything was bought, so the caller cannot tell a
     * purchase from the result code alone.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
}
