/*
 * Opens CategoryImage_Activity for a tapped category. The ItemDetails at that position in the
 * fragment's categories list is passed as the "Category" extra. That is the same list the adapter
 * shows, so the position indexes it directly.
 */
package app.wallpaper.ui2;

import android.content.Intent;
import android.view.View;

import app.ui.RecyclerTouchListener;

import com.talbebex.wallpaper.activity.CategoryImage_Activity;

public class CategoryClickListener implements RecyclerTouchListener.OnItemClickListener {
    public final CategoryFragment fragment;

    public CategoryClickListener(CategoryFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        CategoryFragment.keepPosition(fragment, position);
        Intent intent = new Intent(fragment.getActivity(), CategoryImage_Activity.class);
        intent.putExtra("Category", fragment.categories.get(position));
        fragment.getActivity().startActivity(intent);
    }
}
