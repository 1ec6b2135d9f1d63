/*
 * MediaScannerConnection completion callback that ignores the scanned path and its Uri; the
 * DownloadImageTask passed in is not kept.
 */
package app.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.talbebex.wallpaper.activity.FullImageShowActivity;

public class FullImageMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    
    public FullImageMediaScanListener(FullImageShowActivity.DownloadImageTask downloadImageTask) {
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
    }
}
