/*
 * Opens PremiumActivity from the category screen with the category's wallpaper list, id and name;
 * unlike the full image screen, it sends no position or price.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.talbebex.wallpaper.activity.CategoryImage_Activity;
import com.talbebex.wallpaper.activity.PremiumActivity;

public class PremiumOpenClickListener implements View.OnClickListener {
    public final CategoryImage_Activity activity;

    public PremiumOpenClickListener(CategoryImage_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PremiumActivity.class)
                .putExtra("wallpaper_list", activity.wallpapers)
                .putExtra("catPos", activity.category.id)
                .putExtra("catName",activity.category.name);
        // Request code 102 keeps this result apart from the 101 used by
        // FullImagePremiumClickListener.
        activity.startActivityForResult(intent, 102);
    }
}
