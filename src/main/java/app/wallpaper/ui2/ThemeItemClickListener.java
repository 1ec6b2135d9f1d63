/*
 * Opens SetThemeActivity for a tapped GIF. It passes the tapped position and the fragment's whole
 * gifs list, so the activity gets the full list plus an index into it rather than a single item.
 */
package app.wallpaper.ui2;

import android.content.Intent;
import android.view.View;

import app.ui.RecyclerTouchListener;

import com.talbebex.wallpaper.activity.SetThemeActivity;

public class ThemeItemClickListener implements RecyclerTouchListener.OnItemClickListener {
    public final GifFragment fragment;

    public ThemeItemClickListener(GifFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(fragment.getActivity(), SetThemeActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("wallpaper_list", fragment.gifs);
        fragment.getActivity().startActivity(intent);
    }
}
