/*
 * Opens MainActivity on its settings tab and checks three rows of SettingFragment: the call
 * switch, the privacy policy and rate us. Setup clicks the settings button and idles the main
 * looper so the fragment is attached before it is read from the container. The switch is expected
 * to toggle the CallReciever component through PackageManager and to store "checked" or
 * "unchecked" under CHK. The two links are checked through the intents MainActivity starts.
 */
package com.talbebex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.config.AppConfig;
import app.wallpaper.ui2.SettingFragment;

import com.talbebex.wallpaper.Splash.Activity.WebActivity;
import com.talbebex.wallpaper.activity.MainActivity;
import com.talbebex.wallpaper.service.CallReciever;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    MainActivity main;
    SettingFragment fragment;

    @Before
    public void open() throws Exception {
        AppTestSupport.startServer();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.settingButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (SettingFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_contanier);
    }

    @Test
    public void callSwitchTurnsTheCallReceiverOffAndOn() {
        PackageManager pm = main.getPackageManager();
        ComponentName receiver = new ComponentName(main, CallReciever.class);
        // In a fresh setup the first click enables the receiver, so the switch starts off. Three
        // clicks show it toggles both ways, not just once.
        fragment.callSwitch.performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(receiver));
        assertEquals("checked", fragment.prefs.getString("CHK", null));

        fragment.callSwitch.performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(receiver));
        assertEquals("unchecked", fragment.prefs.getString("CHK", null));

        fragment.callSwitch.performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(receiver));
    }

    @Test
    public void privacyPolicyOpensThePolicyPage() {
        fragment.privacyPolicyLayout.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is fed to a real WebActivity to confirm that its web view loads
        // AppConfig.privacyPolicyUrl.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(AppConfig.privacyPolicyUrl, shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void rateUsOpensTheStoreOrToastsOffline() {
        fragment.rateUsLayout.performClick();
        // With the default network present, rate us starts an activity for a market: URI naming
        // this package.
        assertEquals("market://details?id=com.talbebex.wallpaper", shadowOf(main).getNextStartedActivity().getData().toString());

        // With no active network, the same row shows a toast instead of opening the store.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        fragment.rateUsLayout.performClick();
        assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
