package app.wallpaper.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import a.a.a.a.c_2;
import app.model.ItemDetails;
import app.ui.RecyclerTouchListener;
import b.k.a.k;
import c.b.c.a.l;
import c.b.c.r;

import com.talbebex.wallpaper.R;

import java.util.ArrayList;

/**
 * Lists wallpaper categories except GIF in a single-column list. Tapping one opens its images.
 */
public class CategoryFragment extends k {
    public String categoryUrl = "http://203.0.113.10:3000/category";
    public ItemDetails selectedCategory;
    public r requestQueue;
    public ArrayList<ItemDetails> categories;
    public RecyclerView recyclerView;

    // The clicked position is not stored; it is returned unchanged.
    public static int keepPosition(CategoryFragment fragment, int position) {
        return position;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }
    @Override
    public void a(View view, Bundle savedInstanceState) {
        requestQueue = c_2.b(g());

        recyclerView = view.findViewById(R.id.categorylist);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(g(), 1));

        // Created before the request is queued so the response listener can add to it.
        categories = new ArrayList<>();

        fetchCategories();

        recyclerView.a(new RecyclerTouchListener(g(), new CategoryClickListener(this)));
    }

    /**
     * Static accessors used by the response listener while it fills each entry. The setter returns
     * its argument.
     */
    public static ItemDetails getSelectedCategory(CategoryFragment fragment) {
        return fragment.selectedCategory;
    }

    public static ItemDetails setSelectedCategory(CategoryFragment fragment, ItemDetails selectedCategory) {
        fragment.selectedCategory = selectedCategory;
        return selectedCategory;
    }

    public void fetchCategories() {
        final l request;
        // 0 is a GET request
        request = new l(0, categoryUrl, new CategoriesResponseListener(this), new CategoriesErrorListener(this));

        requestQueue.a(request);
    }
}
