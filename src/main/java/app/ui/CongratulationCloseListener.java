/*
 * Closes the CongratulationActivity by calling finish on it whenever the view this listener is
 * attached to is clicked.
 */
package app.ui;

import android.view.View;

import com.talbebex.wallpaper.activity.CongratulationActivity;

public class CongratulationCloseListener implements View.OnClickListener {
    public final CongratulationActivity activity;

    public CongratulationCloseListener(CongratulationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
