/*
 * Shows the images saved in the app's folder on external storage in a grid. Each onCreate clears
 * the static myCreations list and rescans the folder. It keeps files larger than 1024 bytes whose
 * path contains .jpg, .png or .jpeg, and only then attaches the ImageAdapter to the grid.
 */
package com.talbebex.wallpaper.activity;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.wallpaper.ui.ImageAdapter;
import app.ui.MyCreationBackClickListener;
import app.model.AppConstants;

import com.talbebex.wallpaper.R;

import java.io.File;
import java.util.ArrayList;

public class ActMyCreation extends AppCompatActivity {

    /**
     * Static, so it outlives the activity; it is cleared at the start of each scan so entries are
     * not duplicated when the screen is reopened.
     */
    public static ArrayList<String> myCreations = new ArrayList<>();
    public ImageAdapter adapter;
    public ImageView backButton;
    public GridView creationGrid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_creation);
        creationGrid = (GridView) findViewById(R.id.lv_my_creation);
        this.adapter = new ImageAdapter(this, myCreations);
        myCreations.clear();
        // listFiles returns null when the folder does not exist or cannot be read, which leads to
        // the "Empty Folder" branch.
        File[] listFiles = new File(Environment.getExternalStorageDirectory().getPath() + "/" + AppConstants.appName + "/").listFiles();


        /** Get All Created Images **/

        if (listFiles != null) {
            int length = listFiles.length;
            // Walks the array from the last index down to 0, e.g. 3 files give indices 2, 1, 0, so
            // the grid shows them in reverse listing order.
            while (true) {
                int i = length - 1;
                if (i < 0) {
                    break;
                }
                String absolutePath = listFiles[i].toString();
                File file = new File(absolutePath);
                Log.d(new StringBuilder().append(file.length()).append("").toString(), file.length() + "");
                // Files of 1024 bytes or less are only logged and left out; the extension test
                // matches anywhere in the path, not only at its end.
                if (file.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else if (file.toString().contains(".jpg")
                        || file.toString().contains(".png")
                        || file.toString().contains(".jpeg")) {
                    myCreations.add(absolutePath);
                }
                System.out.println(absolutePath);
                length = i;

            }
        } else {
            System.out.println("Empty Folder");
        }
        creationGrid.setAdapter(adapter);


        backButton = (ImageView) findViewById(R.id.Iv_back_creation);
        backButton.setOnClickListener(new MyCreationBackClickListener(this));
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
