/*
 * Click handler that forwards a view click to CategoryImage_Activity.onBackPressed, so the button
 * behaves like the system Back key.
 */
package app.ui;

import android.view.View;

import com.talbebex.wallpaper.activity.CategoryImage_Activity;

public class CategoryBackClickListener implements View.OnClickListener {
    public final CategoryImage_Activity activity;

    public CategoryBackClickListener(CategoryImage_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
