/*
 * Handles the settings screen's Rate Us row. It opens the store page through
 * SettingFragment.rateApp when a network is connected or connecting, and otherwise shows a short
 * toast.
 */
package app.wallpaper.ui2;

import android.view.View;
import android.widget.Toast;

public class RateUsClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public RateUsClickListener(SettingFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isNetworkAvailable()) {
            fragment.rateApp();
        } else {
            Toast.makeText(fragment.getActivity(), "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
