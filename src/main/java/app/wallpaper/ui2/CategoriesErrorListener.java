package app.wallpaper.ui2;

import android.util.Log;

import c.b.c.s;
import c.b.c.w;

public class CategoriesErrorListener implements s.a_2 {
    public CategoriesErrorListener(CategoryFragment fragment) {
    }

    @Override
    public void a(w error) {
        // Errors are only logged. No adapter is set and nothing is shown to the user.
        Log.d("error1", error.toString());
    }
}
