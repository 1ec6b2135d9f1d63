/*
 * Handles the ENABLE IT NOW button of GifFragment's prompt by starting the system screen for
 * notification listener access. The intent action is given as a literal string.
 */
package app.wallpaper.ui2;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;

public class NotificationSettingsClickListener implements DialogInterface.OnClickListener {
    public final GifFragment fragment;

    public NotificationSettingsClickListener(GifFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
    }
}
