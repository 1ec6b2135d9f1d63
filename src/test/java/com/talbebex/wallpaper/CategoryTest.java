package com.talbebex.wallpaper;

import static com.talbebex.wallpaper.AppTestSupport.tap;
import static com.talbebex.wallpaper.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;

import app.model.ItemDetails;
import app.model.ItemInfo;
import app.wallpaper.ui.CategoryAdapter;
import app.wallpaper.ui.WallpaperAdapter;
import app.wallpaper.ui2.CategoryFragment;

import com.talbebex.wallpaper.activity.CategoryImage_Activity;
import com.talbebex.wallpaper.activity.FullImageShowActivity;
import com.talbebex.wallpaper.activity.MainActivity;
import com.talbebex.wallpaper.activity.PremiumActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    MainActivity main;
    CategoryFragment fragment;

    @Before
    public void open() throws Exception {
        AppTestSupport.startServer();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = (CategoryFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_contanier);
        waitFor(() -> fragment.recyclerView.getAdapter() != null);
    }

    CategoryImage_Activity openCategory(int position) throws Exception {
        tap(fragment.recyclerView, position);
        Intent intent = shadowOf(main).getNextStartedActivity();
        CategoryImage_Activity activity = Robolectric.buildActivity(CategoryImage_Activity.class, intent).setup().get();
        waitFor(() -> activity.wallpaperList.getAdapter() != null);
        return activity;
    }

    @Test
    public void listsCategoriesWithoutGifAndOpensTheTappedOne() throws Exception {
        List<String> names = new ArrayList<>();
        for (ItemDetails category : fragment.categories) {
            names.add(category.name);
        }
        // Exactly these two names, in this order. The list holds no GIF category, and the
        // adapter's count must equal the parsed list's size.
        assertEquals(List.of("Nature", "Dark Art"), names);
        assertEquals(2, fragment.recyclerView.getAdapter().getItemCount());

        CategoryImage_Activity activity = openCategory(1);
        assertEquals("Dark Art", activity.categoryName.getText().toString());

        // The row's arrow opens its category too.
        waitFor(() -> fragment.recyclerView.findViewHolderForAdapterPosition(0) != null);
        CategoryAdapter.CategoryViewHolder row = (CategoryAdapter.CategoryViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(0);
        row.arrow.performClick();
        // The tapped category travels whole, as a Serializable extra named Category.
        ItemDetails opened = (ItemDetails) shadowOf(main).getNextStartedActivity().getSerializableExtra("Category");
        assertEquals("Nature", opened.name);
    }

    @Test
    public void gridShowsWallpapersRecordsEachOnceAndOpensThem() throws Exception {
        CategoryImage_Activity activity = openCategory(1);
        // The stub data gives Dark Art three wallpapers, and each one is stamped with its
        // category's name.
        assertEquals(3, activity.wallpapers.size());
        for (ItemInfo wallpaper : activity.wallpapers) {
            assertEquals("Dark Art", wallpaper.categoryName);
        }
        waitFor(() -> activity.wallpaperList.findViewHolderForAdapterPosition(1) != null);
        // Row 0's premium badge is hidden and row 1's is shown, so the grid sets the badge per
        // wallpaper.
        assertEquals(View.GONE, ((WallpaperAdapter.WallpaperViewHolder) activity.wallpaperList.findViewHolderForAdapterPosition(0)).premium.getVisibility());
        assertEquals(View.VISIBLE, ((WallpaperAdapter.WallpaperViewHolder) activity.wallpaperList.findViewHolderForAdapterPosition(1)).premium.getVisibility());

        // Opening the same category again must not duplicate its rows. The Wallpaper table still
        // holds exactly three Dark Art entries afterward.
        openCategory(1);
        assertEquals(3, DatabaseUtils.queryNumEntries(activity.purchaseHelper.getReadableDatabase(), "Wallpaper", "CategoryName=?", new String[]{"Dark Art"}));

        tap(activity.wallpaperList, 1);
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullImageShowActivity.class.getName(), full.getComponent().getClassName());
        // The full image screen gets the tapped index plus the category's slug and name. catPos
        // carries the slug dark-art, not a number.
        assertEquals(1, full.getIntExtra("position", -1));
        assertEquals("dark-art", full.getStringExtra("catPos"));
        assertEquals("Dark Art", full.getStringExtra("catName"));

        activity.purchaseButton.performClick();
        ShadowActivity.IntentForResult premium = shadowOf(activity).getNextStartedActivityForResult();
        // The grid's purchase button uses request code 102, while the full image screen's unlock
        // uses 101.
        assertEquals(102, premium.requestCode);
        assertEquals(PremiumActivity.class.getName(), premium.intent.getComponent().getClassName());
        assertEquals("Dark Art", premium.intent.getStringExtra("catName"));

        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
