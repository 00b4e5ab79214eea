/*
 * Parses the purchase JSON in the constructor; a missing productId or purchaseToken throws
 * JSONException, which IabHelper turns into a failed result. The token is package-private and read
 * by consumeAsync.
 */
package app.iap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase, read from the store's purchase data.
 */
public class Purchase {
    private final String sku;
    private final String token;

    Purchase(String purchaseData) throws JSONException {
        JSONObject json = new JSONObject(purchaseData);
        sku = json.getString("productId");
        token = json.getString("purchaseToken");
    }

    public String getSku() {
        return sku;
    }

    String getToken() {
        return token;
    }
}
