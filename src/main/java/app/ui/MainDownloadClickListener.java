/*
 * Bottom navigation handler for the download tab. It shows the download icon pressed and the
 * setting, flash and category icons unpressed, colors the download label colorPrimary and the
 * category and setting labels gray, then replaces the content of fragment_contanier with a new
 * MyCreationFragment. The fragment is also kept in activity.pendingFragment, which each of the
 * four tab listeners overwrites.
 */
package app.ui;

import android.view.View;

import app.wallpaper.ui2.MyCreationFragment;
import androidx.fragment.app.FragmentTransaction;

import com.talbebex.wallpaper.R;
import com.talbebex.wallpaper.activity.MainActivity;

public class MainDownloadClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainDownloadClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.getDownloadButton(activity).setImageResource(R.drawable.dwnld_press);
        MainActivity.getSettingButton(activity).setImageResource(R.drawable.setting_unpress);
        MainActivity.getFlashcallButton(activity).setImageResource(R.drawable.flash_unpress);
        MainActivity.getCategoryButton(activity).setImageResource(R.drawable.cat_unpress);
        MainActivity.getCategoryText(activity).setTextColor(activity.getResources().getColor(R.color.gray));
        MainActivity.getDownloadText(activity).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        MainActivity.getSettingText(activity).setTextColor(activity.getResources().getColor(R.color.gray));
        // A fresh fragment is built on every click, so tapping the already selected tab rebuilds
        // it and discards its state.
        activity.pendingFragment = new MyCreationFragment();
        FragmentTransaction beginTransaction = activity.getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.fragment_contanier, activity.pendingFragment);
        beginTransaction.commit();
    }
}
