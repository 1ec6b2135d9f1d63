package app.ui;

import android.app.ProgressDialog;
import android.util.Log;

import com.talbebex.wallpaper.activity.CategoryImage_Activity;

public class WallpaperErrorListener implements c.b.c.s.a_2 {
    public final ProgressDialog progressDialog;

    public WallpaperErrorListener(CategoryImage_Activity activity, ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(c.b.c.w error) {
        progressDialog.dismiss();
        Log.i("Alex", String.valueOf(error));
    }
}
