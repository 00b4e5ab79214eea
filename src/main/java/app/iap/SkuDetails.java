/*
 * Parses productId and price from the store's JSON and throws JSONException when either is
 * missing. Inventory keys the details by the package-private sku.
 */
package app.iap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A SKU's details as the store gives them.
 */
public class SkuDetails {
    final String sku;
    public final String price;

    SkuDetails(String json) throws JSONException {
        JSONObject details = new JSONObject(json);
        sku = details.getString("productId");
        price = details.getString("price");
    }
}
