// Stand-in for the Play Billing client (a billing service, not rebuilt here), under the obfuscated name the app calls.
// Product details: the catalogue entry as JSON, and its price in micros.
package c.b.a.a;

import org.json.JSONObject;

public class i {
    public final JSONObject b;

    public i(JSONObject details) {
        this.b = details;
    }

    public long a() {
        return b.optLong("price_amount_micros");
    }
}
