// Stand-in for the Play Billing client (a billing service, not rebuilt here), under the obfuscated name the app calls.
// Purchases-updated listener.
package c.b.a.a;

import java.util.List;

public interface h_2 {
    void a(d_2 billingResult, List<e_2> purchases);
}
