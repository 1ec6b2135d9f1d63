// Stand-in for the Play Billing client (a billing service, not rebuilt here), under the obfuscated name the app calls.
// Result constants: no SKU list (e), no SKU type (f), disconnected (j).
package c.b.a.a;

public class p {
    public static final d_2 e = new d_2(5);
    public static final d_2 f = new d_2(5);
    public static final d_2 j = new d_2(-1);
}
