// Stand-in for the Play Billing client (a billing service, not rebuilt here), under the obfuscated name the app calls.
// A product-details query: the SKU type and the SKUs asked for.
package c.b.a.a;

import java.util.List;

public class j {
    public String a;
    public List<String> b;

    public j(String skuType) {
        this.a = skuType;
    }

    public void a(List<String> skus) {
        this.b = skus;
    }
}
