/*
 * Bottom navigation handler for the category tab. It shows the category icon pressed and the
 * flash, setting and download icons unpressed, colors the category label colorPrimary and the
 * download and setting labels gray, then replaces the content of fragment_contanier with a new
 * CategoryFragment. The fragment is also kept in activity.pendingFragment, which each of the four
 * tab listeners overwrites.
 */
package app.ui;

import android.view.View;

import app.wallpaper.ui2.CategoryFragment;
import androidx.fragment.app.FragmentTransaction;

import com.talbebex.wallpaper.R;
import com.talbebex.wallpaper.activity.MainActivity;

public class MainCategoryClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainCategoryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.getCategoryButton(activity).setImageResource(R.drawable.cat_press);
        MainActivity.getFlashcallButton(activity).setImageResource(R.drawable.flash_unpress);
        MainActivity.getSettingButton(activity).setImageResource(R.drawable.setting_unpress);
        MainActivity.getDownloadButton(activity).setImageResource(R.drawable.dwnld_unpress);
        // Only three text views are recolored; no flash label is touched by any tab listener.
        MainActivity.getCategoryText(activity).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        MainActivity.getDownloadText(activity).setTextColor(activity.getResources().getColor(R.color.gray));
        MainActivity.getSettingText(activity).setTextColor(activity.getResources().getColor(R.color.gray));
        // A fresh fragment is built on every click, so tapping the already selected tab rebuilds
        // it and discards its state.
        activity.pendingFragment = new CategoryFragment();
        FragmentTransaction beginTransaction = activity.getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.fragment_contanier, activity.pendingFragment);
        beginTransaction.commit();
    }
}
