/*
 * Bottom navigation handler for the setting tab. It shows the setting icon pressed and the flash,
 * category and download icons unpressed, colors the setting label colorPrimary and the category
 * and download labels gray, then replaces the content of fragment_contanier with a new
 * SettingFragment. The fragment is also kept in activity.pendingFragment, which each of the four
 * tab listeners overwrites.
 */
package app.ui;

import android.view.View;

import app.wallpaper.ui2.SettingFragment;
import androidx.fragment.app.FragmentTransaction;

import com.talbebex.wallpaper.R;
import com.talbebex.wallpaper.activity.MainActivity;

public class MainSettingClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainSettingClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.getSettingButton(activity).setImageResource(R.drawable.setting_press);
        MainActivity.getFlashcallButton(activity).setImageResource(R.drawable.flash_unpress);
        MainActivity.getCategoryButton(activity).setImageResource(R.drawable.cat_unpress);
        MainActivity.getDownloadButton(activity).setImageResource(R.drawable.dwnld_unpress);
        MainActivity.getCategoryText(activity).setTextColor(activity.getResources().getColor(R.color.gray));
        MainActivity.getDownloadText(activity).setTextColor(activity.getResources().getColor(R.color.gray));
        MainActivity.getSettingText(activity).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        // A fresh fragment is built on every click, so tapping the already selected tab rebuilds
        // it and discards its state.
        activity.pendingFragment = new SettingFragment();
        FragmentTransaction beginTransaction = activity.getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.fragment_contanier, activity.pendingFragment);
        beginTransaction.commit();
    }
}
