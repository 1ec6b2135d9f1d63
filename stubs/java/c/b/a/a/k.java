// Stand-in for the Play Billing client (a billing service, not rebuilt here), under the obfuscated name the app calls.
// Product-details listener.
package c.b.a.a;

import java.util.List;

public interface k {
    void a(d_2 billingResult, List<i> details);
}
