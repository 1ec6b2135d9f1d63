/*
 * MediaScannerConnection completion callback that ignores the scanned path and its Uri; the
 * DownloadTask passed in is not kept.
 */
package app.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.talbebex.wallpaper.activity.SetThemeActivity;

public class ThemeMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public ThemeMediaScanListener(SetThemeActivity.DownloadTask targetTask) {
        
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
    }
}
