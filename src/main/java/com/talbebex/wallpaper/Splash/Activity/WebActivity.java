/*
 * Inflates activity_web, finds its WebView and loads AppConfig.privacyPolicyUrl into it. The page
 * is loaded once per onCreate, with no state saved or restored across recreation.
 */
package com.talbebex.wallpaper.Splash.Activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AppConfig;

import com.talbebex.wallpaper.R;

/**
 * Shows the privacy policy page.
 */
public class WebActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = (WebView) findViewById(R.id.webview);
        webView.loadUrl(AppConfig.privacyPolicyUrl);
    }
}
