// Stand-in for the Play Billing client (a billing service, not rebuilt here), under the obfuscated name the app calls.
// Tells the product-details listener that its query got no answer in time.
package c.b.a.a;

public class w implements Runnable {
    public final b_2 client;
    public final k listener;

    public w(b_2 client, k listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(client.b(), null);
    }
}
