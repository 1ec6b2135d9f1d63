// Stand-in for the Play Billing client (a billing service, not rebuilt here), under the obfuscated name the app calls.
// Purchase-history listener.
package c.b.a.a;

import java.util.List;

public interface g_2 {
    void a(d_2 billingResult, List<f_2> purchases);
}
