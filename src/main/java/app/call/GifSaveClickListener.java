/*
 * Stores the owning activity's current path under the "GIF_IMAGE" key of the private "gifimage"
 * preferences when clicked, then closes that activity.
 */
package app.call;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public class GifSaveClickListener implements View.OnClickListener {
    public final com.talbebex.wallpaper.service.FullThemeActivity activity;

    public GifSaveClickListener(com.talbebex.wallpaper.service.FullThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor edit = this.activity.getSharedPreferences("gifimage", Context.MODE_PRIVATE).edit();
        edit.putString("GIF_IMAGE", activity.path);
        // commit writes synchronously, so the path is saved before finish closes the activity.
        edit.commit();
        edit.apply();
        activity.finish();
    }
}
