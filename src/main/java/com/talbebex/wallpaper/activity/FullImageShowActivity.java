/*
 * Shows one wallpaper from a list passed in the intent and decides which action it offers.
 * onCreate loads the image with Glide from AppConfig.serverUrl plus the item's image path. It then
 * picks among apply, download, and unlock-plus-premium buttons from VIP access, the item's
 * selected flag, the purchase record in DatabaseHelper, and whether the local JPEG exists.
 * DownloadImageTask fetches a bitmap, writes it to that same local path, asks the media scanner to
 * index it, and swaps download for apply. onActivityResult rechecks the purchase after request
 * 101.
 */
package com.talbebex.wallpaper.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AppConfig;
import app.wallpaper.db.DatabaseHelper;
import app.ui.FullImageBackClickListener;
import app.ui.FullImageDownloadClickListener;
import app.ui.FullImagePremiumClickListener;
import app.ui.FullImageSetAsClickListener;
import app.ui.FullImageMediaScanListener;
import app.model.AppConstants;
import app.model.ItemInfo;
import app.prefs.VipAccessPrefs;
import com.bumptech.glide.Glide;

import com.talbebex.wallpaper.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class FullImageShowActivity extends AppCompatActivity {

    public ImageView backButton, imageView, premiumButton, unlockButton,applyButton, downloadButton;

    public ArrayList<ItemInfo> wallpapers;
    public int position;
    public ProgressDialog progressDialog;
    public ItemInfo wallpaper;
    /**
     * savedUri is written by DownloadImageTask on its background thread and read in onPostExecute,
     * where null means the download failed.
     */
    public String price, categoryId, categoryName, savedUri;
    public DatabaseHelper purchaseHelper;

    /**
     * Local copy path, e.g. link "abc" gives <external storage>/<appName>/abc.jpg.
     * DownloadImageTask builds the same path, so if this file exists the image was already
     * downloaded.
     */
    public File imageFile;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image_show);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The extra must be an ArrayList of ItemInfo; position defaults to 0 when absent, so the
        // first item is shown.
        wallpapers = (ArrayList<ItemInfo>) getIntent().getSerializableExtra("wallpaper_list");
        position = getIntent().getIntExtra("position", 0);

        backButton = (ImageView) findViewById(R.id.back);
        imageView = (ImageView) findViewById(R.id.viewpager);
        applyButton = (ImageView) findViewById(R.id.apply);
        unlockButton = (ImageView) findViewById(R.id.unlock);
        downloadButton = (ImageView) findViewById(R.id.download);
        premiumButton = (ImageView) findViewById(R.id.premium);
        Boolean premium = wallpapers.get(position).selected;
        wallpaper = wallpapers.get(position);
        purchaseHelper = new DatabaseHelper(this);
        premium.booleanValue();
        price = wallpapers.get(position).price;
        // catPos and catName are only stored for the getters below and are null when the caller
        // does not pass them.
        categoryId = getIntent().getStringExtra("catPos");
        categoryName = getIntent().getStringExtra("catName");

        backButton.setOnClickListener(new FullImageBackClickListener(this));

        Glide.with(this).load(AppConfig.serverUrl + wallpaper.image).into(imageView);

        this.imageFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + AppConstants.appName + "/" + wallpaper.link + ".jpg");

        // VIP users, or items whose selected flag is false, get apply if the file exists and
        // download otherwise. A selected item that is purchased gets download only, even if the
        // file already exists. Any other selected item gets unlock and premium.
        if (VipAccessPrefs.isVipAccess(this) || !wallpaper.selected) {
            if (this.imageFile.exists()) {
                applyButton.setVisibility(View.VISIBLE);
                this.downloadButton.setVisibility(View.GONE);
                unlockButton.setVisibility(View.GONE);
                premiumButton.setVisibility(View.GONE);
            } else {
                this.downloadButton.setVisibility(View.VISIBLE);
                unlockButton.setVisibility(View.GONE);
                applyButton.setVisibility(View.GONE);
                premiumButton.setVisibility(View.GONE);
            }
        } else if (purchaseHelper.isPurchased(wallpapers.get(position).link)) {
            this.downloadButton.setVisibility(View.VISIBLE);
            unlockButton.setVisibility(View.GONE);
            applyButton.setVisibility(View.GONE);
            premiumButton.setVisibility(View.GONE);
        } else {
            unlockButton.setVisibility(View.VISIBLE);
            premiumButton.setVisibility(View.VISIBLE);
            applyButton.setVisibility(View.GONE);
            this.downloadButton.setVisibility(View.GONE);

        }
        downloadButton.setOnClickListener(new FullImageDownloadClickListener(this));
        unlockButton.setOnClickListener(new FullImagePremiumClickListener(this));
        applyButton.setOnClickListener(new FullImageSetAsClickListener(this));
    }

    /**
     * Static accessors taking the activity, so code outside this class can read these fields.
     */
    public static File getImageFile(FullImageShowActivity activity) {
        return activity.imageFile;
    }

    public static ImageView getApplyButton(FullImageShowActivity activity) {
        return activity.applyButton;
    }

    public static ImageView getDownloadButton(FullImageShowActivity activity) {
        return activity.downloadButton;
    }

    public static ArrayList<ItemInfo> getWallpapers(FullImageShowActivity activity) {
        return activity.wallpapers;
    }

    public static int getPosition(FullImageShowActivity activity) {
        return activity.position;
    }

    public static String getPrice(FullImageShowActivity activity) {
        return activity.price;
    }

    public static String getCategoryId(FullImageShowActivity activity) {
        return activity.categoryId;
    }

    public static String getCategoryName(FullImageShowActivity activity) {
        return activity.categoryName;
    }

    /**
     * Compares canonical paths, which resolve "..", "." and symbolic links. The appended separator
     * stops a sibling with a longer name from matching, e.g. folder /sd/App does not contain
     * /sd/AppX/a.jpg. Any IOException counts as outside.
     */
    private static boolean isWithinFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code checked here and -1 is Activity.RESULT_OK. Only then is the
        // purchase rechecked; VIP access and the local file are not considered on this path.
        if (requestCode == 101 && resultCode == -1) {
            if (purchaseHelper.isPurchased(wallpapers.get(position).link)) {
                downloadButton.setVisibility(View.VISIBLE);
                unlockButton.setVisibility(View.GONE);
                applyButton.setVisibility(View.GONE);
                premiumButton.setVisibility(View.GONE);
            } else {
                unlockButton.setVisibility(View.VISIBLE);
                premiumButton.setVisibility(View.VISIBLE);
                applyButton.setVisibility(View.GONE);
                downloadButton.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Expects the image URL as params[0]; it takes the file name from the outer wallpaper and
     * reports its outcome through the outer savedUri field.
     */
    public class DownloadImageTask extends AsyncTask<String, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A new dialog is made for each run and stored in the outer field so onPostExecute can
            // dismiss it.
            progressDialog = new ProgressDialog(FullImageShowActivity.this);
            progressDialog.setIndeterminate(false);
            progressDialog.setTitle("WallPaper");
            progressDialog.setMessage("Please wait, Downloading the image...");
            progressDialog.show();
        }

        @Override
        public Void doInBackground(String... params) {
            URL url = null;
            try {
                url = new URL(params[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            Bitmap bmp = null;

            try {
                // If the stream cannot be decoded, bmp is null and the compress call below throws
                // inside its try block, which the catch treats as a failed download.
                bmp = BitmapFactory.decodeStream(url.openConnection().getInputStream());
            } catch (IOException e) {
                e.printStackTrace();
            }

            File root = Environment.getExternalStorageDirectory();
            File folderDirectory = new File(root.getAbsolutePath() + "/" + AppConstants.appName);
            File imageFile;

            // mkdirs returns false when the folder already exists; the result is not needed
            // because the write below reports its own failure.
            folderDirectory.mkdirs();

            String imageName = wallpaper.link + ".jpg";

            imageFile = new File(folderDirectory, imageName);

            // Stops a link that resolves outside the folder, e.g. "../x", before anything is
            // written.
            if (!isWithinFolder(folderDirectory, imageFile)) {
                Log.e("Invalid Image", imageName);
                return null;
            }

            // A non-null savedUri is what onPostExecute reads as success; imagePath is the plain
            // path handed to the media scanner.
            savedUri = "file://" + root.getAbsolutePath() + "/" + AppConstants.appName + "/" + imageName;

            String imagePath = root.getAbsolutePath() + "/" + AppConstants.appName + "/" + imageName;

            Log.d("cache uri=", savedUri);

            try (FileOutputStream fos = new FileOutputStream(imageFile)) {

                // Re-encoded as JPEG at quality 100 whatever the source format, matching the .jpg
                // name.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                // Scanned by its path once it is written
                MediaScannerConnection.scanFile(FullImageShowActivity.this, new String[]{imagePath}, null, new FullImageMediaScanListener(this));

            } catch (Exception e) {
                e.printStackTrace();
                // A failed download leaves no file, so download stays offered
                imageFile.delete();
                // Null here makes onPostExecute report failure and keep the download button.
                savedUri = null;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread, so the dialog and buttons can be touched here.
            progressDialog.dismiss();
            if (savedUri == null) {
                Toast.makeText(FullImageShowActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            // Swaps download for apply once the image is saved.
            downloadButton.setVisibility(View.GONE);
            applyButton.setVisibility(View.VISIBLE);
            Toast.makeText(FullImageShowActivity.this, "Image Saved", Toast.LENGTH_SHORT).show();
        }
    }
}
