/*
 * Set As button handler: when the downloaded file exists, it wraps the file in a content Uri and
 * opens an ATTACH_DATA chooser so another app can use the image. A missing file makes the click do
 * nothing.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.talbebex.wallpaper.activity.FullImageShowActivity;

public class FullImageSetAsClickListener implements View.OnClickListener {
    public final FullImageShowActivity activity;

    public FullImageSetAsClickListener(FullImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (FullImageShowActivity.getImageFile(activity).exists()) {
            String packageName = activity.getPackageName();
            // The authority is the package name plus ".provider"; getUriForFile throws
            // IllegalArgumentException if no FileProvider with that authority covers the file's
            // path.
            Uri parse = FileProvider.getUriForFile(activity,packageName+".provider", FullImageShowActivity.getImageFile(activity));

            Intent intent = new Intent("android.intent.action.ATTACH_DATA");
            intent.setDataAndType(parse, "image/jpg");
            intent.putExtra("mimeType", "image/jpg");
            // Without this grant, the app chosen from the chooser cannot read the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, "Set As"));
        }
    }
}
