/*
 * Shows a full-screen preview of the image or GIF whose path arrives in the "PATH" intent extra.
 * Glide loads it into iv_gif, and the close button is wired to a GifSaveClickListener that
 * receives this activity.
 */
package com.talbebex.wallpaper.service;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import app.call.GifSaveClickListener;

import com.talbebex.wallpaper.R;

public class FullThemeActivity extends AppCompatActivity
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
        // FLAG_FULLSCREEN hides the status bar so the preview covers the whole display.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.path = this.getIntent().getStringExtra("PATH");
        this.gifView = this.findViewById(R.id.iv_gif);
        Glide.with(FullThemeActivity.this).load(this.path).into(this.gifView);
        this.closeButton = this.findViewById(R.id.circularButton2);
        this.closeButton.setOnClickListener(new GifSaveClickListener(this));
    }
}
