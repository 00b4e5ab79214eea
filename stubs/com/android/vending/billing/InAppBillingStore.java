// Stand-in for the app store's in-app billing service that IabHelper binds to. It answers unpaid:
// nothing is owned and a buy is answered as not paid, until the host side's own call
// setPaying(true). Prices come from the catalogue the host side gives; consuming drops an item.
package com.android.vending.billing;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class InAppBillingStore extends IInAppBillingService.Stub {
    static final int OK = 0, USER_CANCELED = 1, BILLING_UNAVAILABLE = 3, ITEM_UNAVAILABLE = 4,
            ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8;

    private final Context context;
    private final Map<String, String> catalogue;
    private final Map<String, String> ownedTokens = new LinkedHashMap<>();
    private boolean paying;
    private String pendingSku;

    /** The catalogue maps each SKU on sale to its price. */
    public InAppBillingStore(Context context, Map<String, String> catalogue) {
        this.context = context;
        this.catalogue = catalogue;
    }

    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        // Only "inapp" gets OK, whatever the API version; the real service also answers OK for
        // "subs" where subscriptions are supported.
        return "inapp".equals(type) ? OK : BILLING_UNAVAILABLE;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skus.getStringArrayList("ITEM_ID_LIST")) {
            if (catalogue.containsKey(sku)) {
                // Each entry has only productId and price, while the real service's entries also
                // carry fields such as type, title and description.
                details.add(new JSONObject(Map.of("productId", sku, "price", catalogue.get(sku))).toString());
            }
        }
        Bundle answer = answer(OK);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        if (!catalogue.containsKey(sku)) {
            return answer(ITEM_UNAVAILABLE);
        }
        if (ownedTokens.containsKey(sku)) {
            return answer(ITEM_ALREADY_OWNED);
        }
        pendingSku = sku;
        Intent buyScreen = new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku);
        Bundle answer = answer(OK);
        answer.putParcelable("BUY_INTENT",
                PendingIntent.getActivity(context, 0, buyScreen, PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    /** What the store's buy screen, started from the buy intent, hands back to the app. */
    public Instrumentation.ActivityResult finishBuy() {
        String sku = pendingSku;
        pendingSku = null;
        if (sku == null || !paying) {
            return new Instrumentation.ActivityResult(Activity.RESULT_CANCELED,
                    new Intent().putExtra("RESPONSE_CODE", USER_CANCELED));
        }
        ownedTokens.put(sku, UUID.randomUUID().toString());
        return new Instrumentation.ActivityResult(Activity.RESULT_OK,
                new Intent().putExtra("RESPONSE_CODE", OK).putExtra("INAPP_PURCHASE_DATA", purchaseData(sku)));
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> data = new ArrayList<>();
        for (String sku : ownedTokens.keySet()) {
            data.add(purchaseData(sku));
        }
        Bundle answer = answer(OK);
        // Only the data list is filled: the real service also returns INAPP_PURCHASE_ITEM_LIST and
        // INAPP_DATA_SIGNATURE_LIST, and this stub never sets a continuation token.
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        return answer;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return ownedTokens.values().remove(purchaseToken) ? OK : ITEM_NOT_OWNED;
    }

    private String purchaseData(String sku) {
        return new JSONObject(Map.of("productId", sku, "purchaseToken", ownedTokens.get(sku))).toString();
    }

    private static Bundle answer(int responseCode) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", responseCode);
        return answer;
    }
}
