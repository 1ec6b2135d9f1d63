// Stand-in for the Play Billing client (a billing service, not rebuilt here), under the obfuscated name the app calls.
// A purchase-history record: the SKU bought.
package c.b.a.a;

public class f_2 {
    public final String sku;

    public f_2(String sku) {
        this.sku = sku;
    }

    public String a() {
        return sku;
    }
}
