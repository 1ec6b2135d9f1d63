// Stand-in for the Play Billing client (a billing service, not rebuilt here), under the obfuscated name the app calls.
// The client itself: it connects at once, answers product details from the catalogue file
// billing/catalogue.json, and answers the purchase history with no purchases (unpaid). Only a
// test's own call of recordPurchase adds one.
package c.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class b_2 extends a_2 {
    public static final List<f_2> purchases = new ArrayList<>();

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "billing");
        thread.setDaemon(true);
        return thread;
    });
    public boolean k;
    public boolean connected;

    public b_2(String unused, boolean k, Context context, h_2 purchasesUpdatedListener) {
        this.k = k;
    }

    public static void recordPurchase(String sku) {
        purchases.add(new f_2(sku));
    }

    @Override
    public void a(c_2 listener) {
        connected = true;
        handler.post(() -> listener.a(new d_2(0)));
    }

    @Override
    public boolean a() {
        return connected;
    }

    @Override
    public void a(String skuType, g_2 listener) {
        List<f_2> history = new ArrayList<>(purchases);
        handler.post(() -> listener.a(connected ? new d_2(0) : p.j, connected ? history : null));
    }

    // The result when no answer came: disconnected, or the query timed out (-3).
    public d_2 b() {
        return connected ? new d_2(-3) : p.j;
    }

    public Future a(Callable callable, long timeoutMs, Runnable onTimeout) {
        Future future = executor.submit(callable);
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMs);
        return future;
    }
}
