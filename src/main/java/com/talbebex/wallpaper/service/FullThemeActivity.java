package com.talbebex.wallpaper.service;

import android.os.Bundle;
import android.widget.ImageView;

import b.b.a.m;

import c.d.a.b_2;

import app.call.GifSaveClickListener;

import com.talbebex.wallpaper.R;

/**
 * Shows the GIF whose path arrives in the "PATH" extra.
 */
public class FullThemeActivity extends m
{
    public String path;
    public ImageView closeButton;
    public ImageView gifView;

    public FullThemeActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_full_theme);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN.
        this.getWindow().setFlags(1024, 1024);
        this.path = this.getIntent().getStringExtra("PATH");
        this.gifView = this.findViewById(R.id.iv_gif);
        b_2.a(FullThemeActivity.this).a(this.path).a(this.gifView);
        this.closeButton = this.findViewById(R.id.circularButton2);
        this.closeButton.setOnClickListener(new GifSaveClickListener(this));
    }
}
