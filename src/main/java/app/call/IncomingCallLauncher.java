/*
 * A Runnable that, when run, opens the incoming-call screen using the context it was given.
 */
package app.call;

import android.content.Context;
import android.content.Intent;

import com.talbebex.wallpaper.service.CallReciever;
import com.talbebex.wallpaper.service.IncomingCallActivity;

public class IncomingCallLauncher implements Runnable {

    public final Context context;

    public IncomingCallLauncher(CallReciever callReceiver, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Intent dialogIntent = new Intent(this.context, IncomingCallActivity.class);
        // NEW_TASK lets a context that is not an activity start the screen, and SINGLE_TOP reuses
        // the screen if it is already on top.
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.context.startActivity(dialogIntent);
    }
}
