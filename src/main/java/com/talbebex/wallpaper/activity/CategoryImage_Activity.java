/*
 * Shows the wallpapers of one category in a two-column grid. The category arrives as a serialized
 * ItemDetails extra; its name becomes the title. Its wallpapersUrl is fetched as a JSON array with
 * a Volley GET, and both the success and error listeners receive the progress dialog. Item taps go
 * through RecyclerTouchListener to FullImageItemClickListener, and the purchase button is handled
 * by PremiumOpenClickListener.
 */
package com.talbebex.wallpaper.activity;

import com.android.volley.toolbox.Volley;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.RequestQueue;
import app.wallpaper.db.DatabaseHelper;
import app.ui.CategoryBackClickListener;
import app.ui.FullImageItemClickListener;
import app.ui.PremiumOpenClickListener;
import app.ui.WallpaperListCallback;
import app.ui.WallpaperErrorListener;
import app.ui.RecyclerTouchListener;
import app.model.ItemDetails;
import app.model.ItemInfo;

import com.talbebex.wallpaper.R;

import java.util.ArrayList;

public class CategoryImage_Activity extends AppCompatActivity {

    public TextView categoryName;
    public ImageView backButton, purchaseButton;

    public RequestQueue requestQueue;
    public RecyclerView wallpaperList;
    /**
     * Starts empty on each onCreate; nothing in this class fills it.
     */
    public ArrayList<ItemInfo> wallpapers;
    public ItemDetails category;

    public DatabaseHelper purchaseHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_threed);

        requestQueue = Volley.newRequestQueue(this);
        purchaseHelper = new DatabaseHelper(this);

        categoryName = (TextView) findViewById(R.id.Category_Name);
        backButton = (ImageView) findViewById(R.id.iv_back);
        purchaseButton = (ImageView) findViewById(R.id.cat_purchase);

        wallpaperList = (RecyclerView) findViewById(R.id.wallpaper_list);
        wallpaperList.setHasFixedSize(true);

        wallpaperList.setLayoutManager(new GridLayoutManager(this, 2));

        wallpapers = new ArrayList<>();

        // The "Category" extra is required: if it is absent, category is null and loadWallpapers
        // throws a NullPointerException on category.wallpapersUrl.
        category = (ItemDetails) getIntent().getSerializableExtra("Category");

        // Must come after category is read; the request is asynchronous, so the title set just
        // after appears before any results.
        loadWallpapers();

        categoryName.setText(category.name);

        backButton.setOnClickListener(new CategoryBackClickListener(this));

        wallpaperList.addOnItemTouchListener(new RecyclerTouchListener(this, new FullImageItemClickListener(this)));
        purchaseButton.setOnClickListener(new PremiumOpenClickListener(this));
    }

    public void loadWallpapers() {
        // Shown before the request is queued and handed to both listeners, so whichever callback
        // fires has the dialog to work with.
        ProgressDialog progressDialog = ProgressDialog.show(this, null, "Please Wait data Loading...");

        // category.wallpapersUrl is passed into the request unchanged, alongside the success and
        // error callbacks.
        JsonArrayRequest request = new JsonArrayRequest(
                Request.Method.GET,
                category.wallpapersUrl,
                null,
                new WallpaperListCallback(this, progressDialog),
                new WallpaperErrorListener(this, progressDialog)
        );

        // Volley runs the request off the main thread and calls either listener back on the main
        // thread.
        requestQueue.add(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
