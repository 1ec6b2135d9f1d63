/*
 * Opens FullImageShowActivity when a wallpaper in the category grid is tapped, passing the tapped
 * position, the activity's whole wallpaper list, and the category's id and name as extras.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.talbebex.wallpaper.activity.CategoryImage_Activity;
import com.talbebex.wallpaper.activity.FullImageShowActivity;

public class FullImageItemClickListener implements RecyclerTouchListener.OnItemClickListener {
    public final CategoryImage_Activity activity;

    public FullImageItemClickListener(CategoryImage_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position comes from getChildAdapterPosition in RecyclerTouchListener, so it is
        // RecyclerView.NO_POSITION (-1) for a child without a bound adapter position.
        Intent intent = new Intent(activity, FullImageShowActivity.class)
                .putExtra("position", position)
                .putExtra("wallpaper_list", activity.wallpapers)
                .putExtra("catPos", activity.category.id)
                .putExtra("catName",activity.category.name);
        activity.startActivity(intent);
    }
}
