/*
 * Posted by PremiumStatusPoller once purchases have been queried: it dismisses the poller's
 * progress dialog, returns RESULT_OK with isBack=true to the caller, and finishes the activity.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;

public class FinishWithResultTask implements Runnable {
    public final PremiumStatusPoller task;

    public FinishWithResultTask(PremiumStatusPoller task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.progressDialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("isBack", true);
        task.activity.setResult(Activity.RESULT_OK, intent);
        task.activity.finish();
    }
}
