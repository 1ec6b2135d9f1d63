/*
 * Flips the call-screen setting each time the switch is clicked. The fragment's switchChecked
 * flag, not the switch's own state, picks the new value, which is stored under "CHK" as "checked"
 * or "unchecked", written back to the flag and pushed to the switch.
 */
package app.wallpaper.ui2;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.talbebex.wallpaper.R;

public class CallToggleClickListener implements View.OnClickListener {
     public final SettingFragment settingFragment;

    public CallToggleClickListener(SettingFragment settingFragment) {
        this.settingFragment=settingFragment;
    }

    @Override
    public void onClick(View view) {
        boolean isChecked;
        if (!settingFragment.switchChecked) {
            SharedPreferences.Editor editor = settingFragment.prefs.edit();
            editor.putString("CHK", "checked");
            editor.commit();
            editor.apply();
            isChecked=true;
        } else {
            SharedPreferences.Editor editor = settingFragment.prefs.edit();
            editor.putString("CHK", "unchecked");
            editor.commit();
            editor.apply();
            isChecked=false;
        }
        settingFragment.switchChecked = isChecked;
        // The clicked view is the switch itself, and View.findViewById returns the view when its
        // own id matches. setChecked then fires SettingFragment's SwitchCheckedListener, which
        // enables or disables the call receiver.
        SwitchCompat switchCompat = (SwitchCompat) view.findViewById(R.id.drawer_switch);
        switchCompat.setChecked(isChecked);
    }
}
