/*
 * Closes the dialog it is attached to; it serves as the CANCEL button of GifFragment's
 * notification-access prompt, and the fragment is not kept.
 */
package app.wallpaper.ui2;

import android.content.DialogInterface;

public class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public DismissDialogClickListener(GifFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
