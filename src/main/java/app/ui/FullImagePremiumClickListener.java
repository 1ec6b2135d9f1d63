/*
 * Opens PremiumActivity from the full image screen, forwarding the wallpaper list, current
 * position, price, and category id and name, all read through FullImageShowActivity's static
 * accessors.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.talbebex.wallpaper.activity.FullImageShowActivity;
import com.talbebex.wallpaper.activity.PremiumActivity;

public class FullImagePremiumClickListener implements View.OnClickListener {
    public final FullImageShowActivity activity;

    public FullImagePremiumClickListener(FullImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PremiumActivity.class)
                .putExtra("wallpaper_list", FullImageShowActivity.getWallpapers(activity))
                .putExtra("position", FullImageShowActivity.getPosition(activity))
                .putExtra("price", FullImageShowActivity.getPrice(activity))
                .putExtra("catPos", FullImageShowActivity.getCategoryId(activity))
                .putExtra("catName",FullImageShowActivity.getCategoryName(activity));
        // Request code 101 lets the returned result, such as FinishWithResultTask's RESULT_OK with
        // isBack=true, be told apart from other requests; PremiumOpenClickListener uses 102.
        activity.startActivityForResult(intent, 101);
    }
}
