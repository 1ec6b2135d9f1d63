// Stand-in for the Play Billing client (a billing service, not rebuilt here), under the obfuscated name the app calls.
// The billing client: starts the connection, says whether it is ready, and queries the purchase history.
package c.b.a.a;

public abstract class a_2 {
    public abstract void a(c_2 listener);

    public abstract boolean a();

    public abstract void a(String skuType, g_2 listener);
}
