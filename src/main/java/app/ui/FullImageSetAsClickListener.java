package app.ui;

import android.annotation.SuppressLint;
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
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        if (FullImageShowActivity.getImageFile(activity).exists()) {
            String packageName = activity.getPackageName();
            Uri parse = FileProvider.getUriForFile(activity,packageName+".provider", FullImageShowActivity.getImageFile(activity));

            Intent intent = new Intent("android.intent.action.ATTACH_DATA");
            intent.setDataAndType(parse, "image/jpg");
            intent.putExtra("mimeType", "image/jpg");
            intent.addFlags(1);
            activity.startActivity(Intent.createChooser(intent, "Set As"));
        }
    }
}
