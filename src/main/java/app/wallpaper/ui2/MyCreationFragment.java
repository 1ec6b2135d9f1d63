/*
 * Shows the images saved in external storage's "HD Wallpaper" folder in a grid, newest first, or
 * an empty-state image when there are none. The ImageAdapter is created first and handed the
 * static imagePaths list. Clearing and refilling that list before setAdapter therefore decides
 * what the grid shows.
 */
package app.wallpaper.ui2;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import app.wallpaper.ui.ImageAdapter;
import androidx.fragment.app.Fragment;

import com.talbebex.wallpaper.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MyCreationFragment extends Fragment {
    public ImageAdapter adapter;
    /**
     * Static, so one list is shared by every instance and outlives the fragment. It is cleared on
     * each onViewCreated.
     */
    public static ArrayList<String> imagePaths = new ArrayList<String>();
    public GridView gridView;
    public ImageView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.act_my_creation, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        gridView =  view.findViewById(R.id.lv_my_creation);
        emptyView =  view.findViewById(R.id.empty_data);

        adapter = new ImageAdapter(getActivity(), imagePaths);

        imagePaths.clear();

        File folder = new File(Environment.getExternalStorageDirectory().getPath() + "/HD Wallpaper");
        // listFiles returns null when the folder is missing or unreadable, which leads straight to
        // the empty view.
        File[] listOfFiles = folder.listFiles();
        if (listOfFiles != null) {

            int k = listOfFiles.length;
            // Walks the array from last to first; the order does not matter because the list is
            // sorted afterwards.
            while (--k >= 0) {
                String imgPath = listOfFiles[k].toString();
                File imageFile = new File(imgPath);
                Log.d(imageFile.length() + "", imageFile.length() + "");
                // Files of 1024 bytes or less are skipped here, not deleted.
                if (imageFile.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else {
                    // The extension test is a case-sensitive substring match anywhere in the path.
                    // For example, "a.jpg.tmp" is accepted and "a.PNG" is not.
                    if (imageFile.toString().contains(".jpg") || imageFile.toString().contains(".png") || imageFile.toString().contains(".jpeg")) {
                        imagePaths.add(imgPath);
                    }
                }
                System.out.println(imgPath);
            }
            Collections.sort(imagePaths, new FileDateComparator(this));
        } else
            System.out.println("Empty Folder");

        if (imagePaths.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        gridView.setAdapter(adapter);
    }
}
