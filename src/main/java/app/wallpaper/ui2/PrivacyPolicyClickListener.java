/*
 * Opens WebActivity when the settings screen's privacy policy row is tapped; no extras are added
 * to the intent.
 */
package app.wallpaper.ui2;

import android.content.Intent;
import android.view.View;

import com.talbebex.wallpaper.Splash.Activity.WebActivity;

public class PrivacyPolicyClickListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public PrivacyPolicyClickListener(SettingFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), WebActivity.class));
    }
}
