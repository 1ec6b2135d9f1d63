/*
 * Dialog button handler that only cancels the dialog; the MainActivity given to the constructor is
 * neither stored nor used.
 */
package app.ui;

import android.content.DialogInterface;

import com.talbebex.wallpaper.activity.MainActivity;

public class ExitDialogCancelListener implements DialogInterface.OnClickListener {
    public ExitDialogCancelListener(MainActivity mainActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
