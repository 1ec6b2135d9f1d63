/*
 * Splash screen that sends a one-time registration request on first launch and then waits before
 * moving on. On the first run, a Volley POST to baseUrl + "storeGCM/sample_app" is queued and the
 * "is_first_time" flag in the shared prefs is cleared. A billingClient is then created. With a
 * network connection it gets a BillingStartListener and a NextScreenRunnable is posted after
 * splashDelay ms; without one, a toast is shown and a NoNetworkRunnable is posted after 2000 ms.
 */
package com.talbebex.wallpaper.Splash.Activity;

import com.android.volley.toolbox.Volley;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import app.config.AppConfig;
import app.holder.InstanceHolder;
import app.wallpaper.core.common.splash.BillingStartListener;
import app.wallpaper.core.common.splash.NextScreenRunnable;
import app.wallpaper.core.common.splash.NoNetworkRunnable;
import app.wallpaper.core.common.splash.SplashErrorListener;
import app.wallpaper.core.common.splash.SplashRequest;
import app.wallpaper.core.common.splash.SplashResponseListener;

import androidx.appcompat.app.AppCompatActivity;

import c.b.a.a.a_2;
import c.b.a.a.b_2;
import c.b.a.a.d_2;
import c.b.a.a.e_2;
import c.b.a.a.h_2;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.RequestQueue;

import com.talbebex.wallpaper.R;

import java.util.List;

public class SplashActivity extends AppCompatActivity implements h_2 {

    public String message;
    public static SharedPreferences prefs;
    /**
     * Delay in milliseconds (5000 = 5 s) before NextScreenRunnable runs; it is static, so a change
     * applies to every later splash.
     */
    public static int splashDelay = 5000;
    /**
     * Cleared in onPause; nothing in this class sets it back to true.
     */
    public boolean isActive = true;
    public StringRequest request;

    public String baseUrl = AppConfig.registrationUrl;

    public a_2 billingClient;
    public Activity activity;
    public RequestQueue requestQueue;

    /**
     * Makes the same billingClient.a call with a new BillingStartListener as onCreate does, so
     * billingClient must already have been set by onCreate.
     */
    public static void startBillingConnection(SplashActivity activity) {
        activity.billingClient.a(new BillingStartListener(activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);


        // Defaults to true, so a fresh install sends the request once. The flag is committed false
        // right after queueing, not on a response, so later launches skip the request whether or
        // not it succeeded.
        if (prefs.getBoolean("is_first_time", true)) {
            requestQueue = Volley.newRequestQueue(this);
            this.request = new SplashRequest(this, Request.Method.POST, this.baseUrl + "storeGCM/sample_app",
                    new SplashResponseListener(this),
                    new SplashErrorListener(this));
            this.requestQueue.add(this.request);
            prefs.edit().putBoolean("is_first_time", false).commit();
        }
        getString(R.string.app_name);

        // Creates the shared InstanceHolder only if nothing earlier in this process has.
        if (InstanceHolder.instance == null) {
            InstanceHolder.instance = new InstanceHolder();
        }

        activity = this;
        if (activity != null) {
            billingClient = new b_2(null, true, activity, this);
            if (AppConfig.isNetworkConnected(activity)) {
                billingClient.a(new BillingStartListener(this));
                // The next screen is scheduled at once, without waiting on the billing listener.
                scheduleNextScreen();
            } else {
                Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new NoNetworkRunnable(this), 2000);
            }
        } else {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
    }


    public final void scheduleNextScreen() {
        new Handler().postDelayed(new NextScreenRunnable(this), splashDelay);
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    public void a(d_2 billingResult, List<e_2> purchases) {
    }
}
