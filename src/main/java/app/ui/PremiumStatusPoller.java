/*
 * Polls every second on the given handler until PremiumActivity reports its purchases as queried,
 * then schedules FinishWithResultTask two seconds later on a new Handler bound to the calling
 * thread's Looper.
 */
package app.ui;

import android.app.ProgressDialog;
import android.os.Handler;

import com.talbebex.wallpaper.activity.PremiumActivity;

public class PremiumStatusPoller implements Runnable {
    public final PremiumActivity activity;
    public final Handler handler;
    public final ProgressDialog progressDialog;

    public PremiumStatusPoller(PremiumActivity activity, Handler handler, ProgressDialog progressDialog) {
        this.activity = activity;
        this.handler = handler;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        if (PremiumActivity.isPurchasesQueried(activity)) {
            new Handler().postDelayed(new FinishWithResultTask(this), 2000);
        } else {
            // Re-posting itself keeps the poll going with no attempt limit; it ends once the
            // queried flag is set, as PurchaseQueryListener does after each query.
            handler.postDelayed(this, 1000);
        }
    }
}
