/*
 * Bottom navigation handler for the flash tab. It shows the flash icon pressed and the category,
 * setting and download icons unpressed, and sets all three labels gray, since there is no flash
 * label. It then replaces the content of fragment_contanier with a new GifFragment and keeps it in
 * activity.pendingFragment.
 */
package app.ui;

import android.view.View;

import app.wallpaper.ui2.GifFragment;
import androidx.fragment.app.FragmentTransaction;

import com.talbebex.wallpaper.R;
import com.talbebex.wallpaper.activity.MainActivity;

public class MainFlashClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainFlashClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.getFlashcallButton(activity).setImageResource(R.drawable.flash_press);
        MainActivity.getCategoryButton(activity).setImageResource(R.drawable.cat_unpress);
        MainActivity.getSettingButton(activity).setImageResource(R.drawable.setting_unpress);
        MainActivity.getDownloadButton(activity).setImageResource(R.drawable.dwnld_unpress);
        MainActivity.getCategoryText(activity).setTextColor(activity.getResources().getColor(R.color.gray));
        MainActivity.getDownloadText(activity).setTextColor(activity.getResources().getColor(R.color.gray));
        MainActivity.getSettingText(activity).setTextColor(activity.getResources().getColor(R.color.gray));
        // A fresh fragment is built on every click, so tapping the already selected tab rebuilds
        // it and discards its state.
        activity.pendingFragment = new GifFragment();
        FragmentTransaction beginTransaction = activity.getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.fragment_contanier, activity.pendingFragment);
        beginTransaction.commit();
    }
}
