/*
 * Download button handler for the full image screen. If the wallpaper file already exists, it only
 * shows a toast and swaps the download button for the apply button. Otherwise it starts a
 * DownloadImageTask for the current wallpaper.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.config.AppConfig;
import com.talbebex.wallpaper.activity.FullImageShowActivity;

public class FullImageDownloadClickListener implements View.OnClickListener {
    public final FullImageShowActivity activity;

    public FullImageDownloadClickListener(FullImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean isThereFile = FullImageShowActivity.getImageFile(activity).isFile();
        if (isThereFile) {
            Toast.makeText(activity, "ffk", Toast.LENGTH_SHORT).show();
            // Apply becomes visible and download is removed with GONE, so the freed space is
            // reclaimed in the layout.
            FullImageShowActivity.getApplyButton(activity).setVisibility(View.VISIBLE);
            FullImageShowActivity.getDownloadButton(activity).setVisibility(View.GONE);
        } else {
            FullImageShowActivity.DownloadImageTask downloadImage = activity.new DownloadImageTask();
            // The URL is plain concatenation: AppConfig.serverUrl followed by the image field of
            // the wallpaper at the current position, with no separator added.
            String imgUrl = AppConfig.serverUrl + FullImageShowActivity.getWallpapers(activity).get(FullImageShowActivity.getPosition(activity)).image;
            downloadImage.execute(imgUrl);
        }
    }
}
