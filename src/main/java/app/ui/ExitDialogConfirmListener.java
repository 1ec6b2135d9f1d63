/*
 * Dialog button handler that cancels the dialog, then calls finishAffinity on MainActivity, which
 * finishes it along with the activities below it in the same task.
 */
package app.ui;

import android.content.DialogInterface;

import com.talbebex.wallpaper.activity.MainActivity;

public class ExitDialogConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExitDialogConfirmListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        activity.finishAffinity();
    }
}
