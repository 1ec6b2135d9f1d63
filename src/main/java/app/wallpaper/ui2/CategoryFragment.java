/*
 * Shows server categories in a single-column grid. On view creation it builds a Volley queue, sets
 * up the RecyclerView, creates an empty categories list and sends a GET to serverUrl + "category".
 * CategoriesResponseListener fills the list and installs the adapter, and taps go to
 * CategoryClickListener. The static helpers let those listeners read and replace selectedCategory.
 */
package app.wallpaper.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import app.model.ItemDetails;
import app.ui.RecyclerTouchListener;
import androidx.fragment.app.Fragment;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.RequestQueue;

import app.config.AppConfig;
import com.talbebex.wallpaper.R;

import java.util.ArrayList;

public class CategoryFragment extends Fragment {
    public String categoryUrl = AppConfig.serverUrl + "category";
    public ItemDetails selectedCategory;
    public RequestQueue requestQueue;
    public ArrayList<ItemDetails> categories;
    public RecyclerView recyclerView;

    // The clicked position is not stored; it is returned unchanged.
    public static int keepPosition(CategoryFragment fragment, int position) {
        return position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The queue and the categories list must exist before fetchCategories runs, because the
        // request goes into requestQueue and the response appends to categories.
        requestQueue = Volley.newRequestQueue(getActivity());

        recyclerView = view.findViewById(R.id.categorylist);
        recyclerView.setHasFixedSize(true);
        // A span count of 1 makes the grid a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));

        categories = new ArrayList<>();

        fetchCategories();

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), new CategoryClickListener(this)));
    }

    public static ItemDetails getSelectedCategory(CategoryFragment fragment) {
        return fragment.selectedCategory;
    }

    public static ItemDetails setSelectedCategory(CategoryFragment fragment, ItemDetails selectedCategory) {
        fragment.selectedCategory = selectedCategory;
        return selectedCategory;
    }

    public void fetchCategories() {
        final StringRequest request;
        // The response arrives as a String, which is why CategoriesResponseListener casts it
        // before parsing.
        request = new StringRequest(Request.Method.GET, categoryUrl, new CategoriesResponseListener(this), new CategoriesErrorListener(this));

        requestQueue.add(request);
    }
}
