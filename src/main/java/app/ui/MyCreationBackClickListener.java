/*
 * Click handler that forwards a view click to ActMyCreation.onBackPressed, so the button behaves
 * like the system Back key.
 */
package app.ui;

import android.view.View;

import com.talbebex.wallpaper.activity.ActMyCreation;

public class MyCreationBackClickListener implements View.OnClickListener {
    public final ActMyCreation activity;

    public MyCreationBackClickListener(ActMyCreation activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
