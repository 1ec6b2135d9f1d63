// Stand-in for the Play Billing client (a billing service, not rebuilt here), under the obfuscated name the app calls.
// Answers a product-details query from the catalogue file billing/catalogue.json: the entries of
// the asked type whose productId is among the asked SKUs, delivered on the main thread.
package c.b.a.a;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class u implements Callable<Void> {
    public final b_2 client;
    public final String skuType;
    public final List<String> skus;
    public final k listener;

    public u(b_2 client, String skuType, List<String> skus, String unused, k listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        JSONArray catalogue;
        try (InputStream in = u.class.getClassLoader().getResourceAsStream("billing/catalogue.json")) {
            catalogue = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        List<i> details = new ArrayList<>();
        for (int index = 0; index < catalogue.length(); index++) {
            JSONObject product = catalogue.getJSONObject(index);
            if (skuType.equals(product.getString("type")) && skus.contains(product.getString("productId"))) {
                details.add(new i(product));
            }
        }
        client.handler.post(() -> listener.a(new d_2(0), details));
        return null;
    }
}
