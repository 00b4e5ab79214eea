/*
 * IabHelper fills it during a query through the package-private add methods, and callers then only
 * read it.
 */
package app.iap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the player owns and the details of the SKUs asked for.
 */
public class Inventory {
    /**
     * Keyed by SKU in insertion order, so a second purchase of the same SKU replaces the first but
     * keeps its place. getAllPurchases copies the values, so changes to the returned list don't
     * reach this map.
     */
    private final Map<String, Purchase> purchases = new LinkedHashMap<>();
    private final Map<String, SkuDetails> skuDetails = new HashMap<>();

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    void addSkuDetails(SkuDetails details) {
        skuDetails.put(details.sku, details);
    }

    public List<Purchase> getAllPurchases() {
        return new ArrayList<>(purchases.values());
    }

    /** The details of the SKU, or null when they were not asked for or the store has none. */
    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }
}
