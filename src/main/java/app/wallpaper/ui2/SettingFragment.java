/*
 * Builds the settings screen: a call-screen switch, a privacy policy row and a Rate Us row. The
 * switch has two listeners that work in turn. CallToggleClickListener stores the new state under
 * "CHK" in the "Switch" preferences and calls setChecked. SwitchCheckedListener then reacts to
 * each checked change by enabling or disabling the CallReciever component through PackageManager.
 * The rows hand off to PrivacyPolicyClickListener and RateUsClickListener, which call back into
 * rateApp and isNetworkAvailable.
 */
package app.wallpaper.ui2;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import androidx.fragment.app.Fragment;

import com.talbebex.wallpaper.R;
import com.talbebex.wallpaper.service.CallReciever;

public class SettingFragment extends Fragment {
    /**
     * Starts false for each new fragment and is flipped by CallToggleClickListener. This flag, not
     * the switch, decides the next stored state.
     */
    public boolean switchChecked = false;
    public SharedPreferences prefs;
    public SwitchCompat callSwitch;
    public LinearLayout privacyPolicyLayout;
    public LinearLayout rateUsLayout;

    public static void enableCallReceiver(SettingFragment fragment) {
        ComponentName receiver = new ComponentName(fragment.getActivity(), CallReciever.class);
        PackageManager pm = fragment.getActivity().getPackageManager();
        // DONT_KILL_APP keeps the running process alive while the receiver's enabled state
        // changes. The setting persists across restarts until it is changed again.
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

    }

    public static void disableCallReceiver(SettingFragment fragment) {
        ComponentName receiver = new ComponentName(fragment.getActivity(), CallReciever.class);
        PackageManager pm = fragment.getActivity().getPackageManager();
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        privacyPolicyLayout = view.findViewById(R.id.privacy_policy);
        rateUsLayout = view.findViewById(R.id.RateUs);
        // Preferences must be loaded before the switch's click listener can run, since that
        // listener writes through prefs.
        prefs = getActivity().getSharedPreferences("Switch", Context.MODE_PRIVATE);
        callSwitch = view.findViewById(R.id.drawer_switch);
        callSwitch.setOnCheckedChangeListener(new SwitchCheckedListener());
        callSwitch.setOnClickListener(new CallToggleClickListener(this));

        // Sends the system close-dialogs broadcast each time this view is created.
        getActivity().sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
        privacyPolicyLayout.setOnClickListener(new PrivacyPolicyClickListener(this));
        rateUsLayout.setOnClickListener(new RateUsClickListener(this));
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        throw null;
    }

    class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

        public SwitchCheckedListener() {
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
                enableCallReceiver(SettingFragment.this);
            } else {
                disableCallReceiver(SettingFragment.this);
            }
        }
    }

    public void rateApp() {
        // The market: scheme needs an installed store app. If none can handle it, startActivity
        // throws ActivityNotFoundException and a toast is shown instead.
        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Only the active network is checked, and connecting counts as available, so a link that
        // is still coming up passes.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
