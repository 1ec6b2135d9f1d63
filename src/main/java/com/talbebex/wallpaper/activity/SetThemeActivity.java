package com.talbebex.wallpaper.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.config.AppConfig;
import app.model.AppConstants;
import app.model.ItemInfo;
import app.ui.ThemeMediaScanListener;
import com.bumptech.glide.Glide;

import com.talbebex.wallpaper.R;
import com.talbebex.wallpaper.service.FullThemeActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class SetThemeActivity extends Activity implements MediaPlayer.OnCompletionListener, View.OnClickListener {
    public ImageView videoView, acceptButton, declineButton, setThemeButton;
    public RoundedImageView photoView;
    public TextView nameView, numberView;
    /**
     * prefs and editor point at "gifimage"; the only value written through editor is the path of
     * an already downloaded file.
     */
    public SharedPreferences prefs;
    public ArrayList<ItemInfo> wallpapers;
    public ItemInfo wallpaper;
    /**
     * Set by DownloadTask before writing and reset to null on failure, so onPostExecute can tell
     * the outcome.
     */
    public String mediaUri;
    public int position;
    public SharedPreferences.Editor editor;
    public ProgressDialog progressDialog;


    @Override
    public void onClick(View view) {

        // Only the set-theme button is handled; the accept and decline buttons share this listener
        // but have no branch.
        if (view.getId() == R.id.setTheme) {
            // The file that DownloadTask saves; once there, it is set as the call screen's theme
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + AppConstants.appName,
                    wallpaper.link + ".gif");
            // The download branch does not write "GIF_IMAGE"; the path is stored only on a later
            // tap, once the file exists.
            if (file.exists()) {
                editor.putString("GIF_IMAGE", String.valueOf(file));
                editor.commit();
                Toast.makeText(this, "Theme is set Sucessfully", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, CongratulationActivity.class));
                finish();
            }
            else {
                // The URL is the server base plus the item's image path, the same address the
                // preview loads.
                new DownloadTask().execute(AppConfig.serverUrl + wallpapers.get(position).image);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_theme);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        videoView = findViewById(R.id.video);
        photoView = findViewById(R.id.photoIV);
        nameView = findViewById(R.id.nameTV);
        numberView = findViewById(R.id.numberTV);
        acceptButton = findViewById(R.id.accept);
        declineButton = findViewById(R.id.decline);
        setThemeButton = findViewById(R.id.setTheme);
        wallpapers = (ArrayList<ItemInfo>) getIntent().getSerializableExtra("wallpaper_list");
        // Defaults to 0, the first item, when no "position" extra is passed; the list must hold an
        // item at that index.
        position = getIntent().getIntExtra("position", 0);
        wallpaper = wallpapers.get(position);
        Typeface bold = Typeface.createFromAsset(getAssets(), "fontface/fontbold.otf");
        nameView.setTypeface(bold);
        numberView.setTypeface(bold);
        prefs = getSharedPreferences("gifimage", Context.MODE_PRIVATE);
        editor = prefs.edit();
        Glide.with(this).load(AppConfig.serverUrl + wallpaper.image).into(videoView);
        Animation bounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        acceptButton.startAnimation(bounce);
        declineButton.startAnimation(bounce);
        setLayoutSizes();
        acceptButton.setOnClickListener(this);
        declineButton.setOnClickListener(this);
        setThemeButton.setOnClickListener(this);
    }

    /**
     * Scales sizes from a 1080x1920 reference layout: on a 720x1280 screen the photo becomes 216
     * px square and each call button 145x145 px. Multiplying before the integer division keeps the
     * fraction from truncating to zero.
     */
    public void setLayoutSizes() {
        photoView.setLayoutParams(new LinearLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels * 324 / 1080,
                getResources().getDisplayMetrics().widthPixels * 324 / 1080)
        );
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels * 218 / 1080,
                getResources().getDisplayMetrics().heightPixels * 218 / 1920
        );
        acceptButton.setLayoutParams(layoutParams);
        declineButton.setLayoutParams(layoutParams);

    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

    }

    /**
     * Downloads the GIF off the UI thread, using the outer wallpaper and progressDialog fields of
     * the activity that started it.
     */
    public class DownloadTask extends AsyncTask<String, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Created here on the UI thread and kept in the outer field so onPostExecute can
            // dismiss it.
            progressDialog = new ProgressDialog(SetThemeActivity.this);
            progressDialog.setIndeterminate(false);
            progressDialog.setTitle("AsyncTask");
            progressDialog.setMessage("Please wait, we are downloading your Image...");
            progressDialog.show();

        }

        @Override
        public Void doInBackground(String... strings) {
            URL url = null;
            try {
                url = new URL(strings[0]);
            }
            catch (MalformedURLException e) {
                e.printStackTrace();
            }
            InputStream in = null;
            // If opening the stream fails, in stays null and the read below throws inside the try,
            // which the catch handles as a failed download.
            try {
                in = url.openConnection().getInputStream();
            }
            catch (IOException e) {
                e.printStackTrace();
            }

            File sdCardDirectory = Environment.getExternalStorageDirectory();
            File dir = new File(sdCardDirectory.getAbsolutePath() + "/" + AppConstants.appName);
            dir.mkdirs();
            String fileName = wallpaper.link + ".gif";
            File outFile = new File(dir, fileName);
            mediaUri = "file://" + sdCardDirectory.getAbsolutePath() + "/" + AppConstants.appName + "/" + fileName;
            String filepath = sdCardDirectory.getAbsolutePath() + "/" + AppConstants.appName + "/" + fileName;
            Log.d("cache uri=", mediaUri);
            try (FileOutputStream out = new FileOutputStream(outFile)) {
                // The GIF's own bytes, so the theme keeps its frames
                byte[] buffer = new byte[8192];
                // Copies in 8192-byte chunks until read returns -1 at end of stream, writing only
                // the count actually read each time.
                for (int count; (count = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, count);
                }
                in.close();
                out.flush();
                // Scanned by its path once its bytes are written
                MediaScannerConnection.scanFile(SetThemeActivity.this,
                        new String[]{filepath}, null,
                        new ThemeMediaScanListener(this));
            }
            catch (Exception e) {
                e.printStackTrace();
                // A failed download leaves no file to pass for a saved theme
                outFile.delete();
                mediaUri = null;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread after the background step; the dialog is closed before either
            // outcome is reported.
            progressDialog.dismiss();
            if (mediaUri == null) {
                Toast.makeText(SetThemeActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(SetThemeActivity.this, "Image Saved", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(SetThemeActivity.this, FullThemeActivity.class).putExtra("PATH", mediaUri));

        }

    }
}
