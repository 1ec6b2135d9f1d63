// Stand-in for the Play Billing client (a billing service, not rebuilt here), under the obfuscated name the app calls.
// Connection listener: set up, or disconnected.
package c.b.a.a;

public interface c_2 {
    void a(d_2 billingResult);

    void a();
}
