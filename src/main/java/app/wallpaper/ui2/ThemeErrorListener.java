package app.wallpaper.ui2;

import android.app.ProgressDialog;
import android.util.Log;

import c.b.c.s;
import c.b.c.w;

public class ThemeErrorListener implements s.a_2 {
    public final ProgressDialog progressDialog;

    public ThemeErrorListener(GifFragment fragment, ProgressDialog dialog) {
        this.progressDialog=dialog;
    }

    @Override
    public void a(w error) {
        // Dismisses the loading dialog so it does not stay up after an error.
        progressDialog.dismiss();
        Log.i("Marlo", String.valueOf(error));
    }
}
