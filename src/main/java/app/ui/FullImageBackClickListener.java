/*
 * Click handler that forwards a view click to FullImageShowActivity.onBackPressed, so the button
 * behaves like the system Back key.
 */
package app.ui;

import android.view.View;

import com.talbebex.wallpaper.activity.FullImageShowActivity;

public class FullImageBackClickListener implements View.OnClickListener {
    public final FullImageShowActivity activity;

    public FullImageBackClickListener(FullImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
