/*
 * Wraps the store's billing service in listener-based calls. startSetup must run first: its
 * connection callback stores the service that every later call uses, so any call made before the
 * connection arrives throws inside its try and reports HELPER_REMOTE_EXCEPTION. Inventory queries
 * and consumes are posted to the main handler. launchPurchaseFlow calls the service at once and
 * parks its listener until handleActivityResult sees the matching request code. Every outcome
 * becomes an IabResult through result(), which logs it when debug logging is on; dispose unbinds
 * and drops the service.
 */
package app.iap;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

/**
 * In-app billing client: binds to the app store's billing service and runs its calls. Listeners
 * hear on the main thread. Purchases are not checked against the public key.
 */
public class IabHelper {
    /**
     * Positive codes are the store's own responses. The negative ones are made here for local
     * failures: an exception while calling the service, or a purchase result that can't be used.
     */
    static final int RESULT_OK = 0;
    static final int RESULT_USER_CANCELED = 1;
    static final int RESULT_BILLING_UNAVAILABLE = 3;
    static final int HELPER_REMOTE_EXCEPTION = -1001;
    static final int HELPER_BAD_RESPONSE = -1002;

    /**
     * Every service call sends this version and the package name, and only ever deals with inapp
     * items, never subscriptions.
     */
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";
    private static final String RESPONSE_CODE = "RESPONSE_CODE";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean debugLogging;
    /**
     * Set from the binder on connection and cleared on disconnection or by dispose. Every billing
     * call dereferences it, so a null here surfaces as HELPER_REMOTE_EXCEPTION through the catch
     * blocks.
     */
    private IInAppBillingService service;
    private ServiceConnection connection;
    /**
     * Holds the pending purchase. Only one purchase can be pending: a later successful launch
     * replaces both the code and the listener.
     */
    private int purchaseRequestCode;
    private PurchaseListener purchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface PurchaseListener {
        void onPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface ConsumeListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /**
     * Only the application context is kept, so the helper holds no reference to an activity passed
     * in; the key argument is not stored.
     */
    public IabHelper(Context context, String base64PublicKey) {
        this.context = context.getApplicationContext();
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    private IabResult result(String operation, int response) {
        if (debugLogging) {
            Log.d("IabHelper", operation + " finished with response " + response);
        }
        return new IabResult(response);
    }

    /**
     * The listener is called from onServiceConnected, so it hears again whenever Android
     * reconnects the service. When binding is refused it hears once, from a posted failure.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = IInAppBillingService.Stub.asInterface(binder);
                // Stays RESULT_BILLING_UNAVAILABLE when asInterface yields null, as it does for a
                // null binder.
                int response = RESULT_BILLING_UNAVAILABLE;
                try {
                    if (service != null) {
                        response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
                    }
                } catch (Exception e) {
                    response = HELPER_REMOTE_EXCEPTION;
                }
                // The isBillingSupported code becomes the setup result, so a store reporting no
                // in-app support fails setup even though the service stays bound.
                listener.onIabSetupFinished(result("setup", response));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        if (!context.bindService(bind, connection, Context.BIND_AUTO_CREATE)) {
            // The failure is posted rather than delivered directly, so the listener always hears
            // after startSetup has returned.
            mainHandler.post(() -> listener.onIabSetupFinished(result("setup", RESULT_BILLING_UNAVAILABLE)));
        }
    }

    public void queryInventoryAsync(QueryInventoryListener listener) {
        queryInventoryAsync(false, null, listener);
    }

    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> skus,
                                    final QueryInventoryListener listener) {
        // The query itself runs on the main looper when the handler reaches it, not on a
        // background thread, so the synchronous service calls occupy that thread.
        mainHandler.post(() -> {
            Inventory inventory = new Inventory();
            int response;
            try {
                Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, null);
                response = owned.getInt(RESPONSE_CODE);
                if (response == RESULT_OK) {
                    // One malformed purchase throws out of the loop. The result then becomes
                    // HELPER_REMOTE_EXCEPTION, while the inventory keeps the purchases parsed
                    // before it.
                    for (String data : owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST")) {
                        inventory.addPurchase(new Purchase(data));
                    }
                }
                if (response == RESULT_OK && querySkuDetails) {
                    Bundle asked = new Bundle();
                    // Copying the list means a null skus throws here and is reported as
                    // HELPER_REMOTE_EXCEPTION.
                    asked.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(skus));
                    Bundle details = service.getSkuDetails(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, asked);
                    // The details code replaces the purchases code, so a details failure fails the
                    // whole result even though the owned purchases are already in the inventory.
                    response = details.getInt(RESPONSE_CODE);
                    if (response == RESULT_OK) {
                        for (String json : details.getStringArrayList("DETAILS_LIST")) {
                            inventory.addSkuDetails(new SkuDetails(json));
                        }
                    }
                }
            } catch (Exception e) {
                response = HELPER_REMOTE_EXCEPTION;
            }
            // Always called, on success or failure, with whatever inventory was built up to that
            // point.
            listener.onQueryInventoryFinished(result("inventory", response), inventory);
        });
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, final PurchaseListener listener,
                                   String extraData) {
        int response;
        try {
            Bundle buy = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            response = buy.getInt(RESPONSE_CODE);
            if (response == RESULT_OK) {
                PendingIntent buyIntent = buy.getParcelable("BUY_INTENT");
                // Stored before the intent sender starts, so handleActivityResult can match the
                // code however soon the result arrives.
                purchaseRequestCode = requestCode;
                purchaseListener = listener;
                activity.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                return;
            }
        } catch (Exception e) {
            // Covers the case where startIntentSenderForResult throws after the listener was
            // stored, so a later result with that code isn't matched.
            purchaseListener = null;
            response = HELPER_REMOTE_EXCEPTION;
        }
        // Refusals and exceptions are posted with a null purchase, so the listener hears after
        // this method returns. A successful launch instead waits for handleActivityResult.
        final IabResult refused = result("purchase", response);
        mainHandler.post(() -> listener.onPurchaseFinished(refused, null));
    }

    /** Returns whether the result answers the pending purchase request. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (purchaseListener == null || requestCode != purchaseRequestCode) {
            return false;
        }
        PurchaseListener listener = purchaseListener;
        // Cleared before the listener runs, so a repeated result for this code returns false and
        // the listener may start a new purchase.
        purchaseListener = null;
        // A missing RESPONSE_CODE extra counts as OK, and a null Intent counts as
        // HELPER_BAD_RESPONSE. Example: resultCode RESULT_CANCELED with no extra gives 0, which
        // the next check turns into RESULT_USER_CANCELED, 1.
        int response = data == null ? HELPER_BAD_RESPONSE : data.getIntExtra(RESPONSE_CODE, RESULT_OK);
        if (resultCode != Activity.RESULT_OK && response == RESULT_OK) {
            response = RESULT_USER_CANCELED;
        }
        Purchase purchase = null;
        if (response == RESULT_OK) {
            try {
                // Any parse failure, including a missing INAPP_PURCHASE_DATA extra, becomes
                // HELPER_BAD_RESPONSE with a null purchase.
                purchase = new Purchase(data.getStringExtra("INAPP_PURCHASE_DATA"));
            } catch (Exception e) {
                response = HELPER_BAD_RESPONSE;
            }
        }
        // Called directly on the thread that delivered the activity result, unlike the posted
        // failures in launchPurchaseFlow.
        listener.onPurchaseFinished(result("purchase", response), purchase);
        return true;
    }

    public void consumeAsync(final Purchase purchase, final ConsumeListener listener) {
        mainHandler.post(() -> {
            int response;
            try {
                response = service.consumePurchase(API_VERSION, context.getPackageName(), purchase.getToken());
            } catch (Exception e) {
                response = HELPER_REMOTE_EXCEPTION;
            }
            listener.onConsumeFinished(purchase, result("consume", response));
        });
    }

    public void dispose() {
        if (connection != null) {
            context.unbindService(connection);
        }
        // Nulling the connection makes a second dispose skip unbindService. After dispose, calls
        // fail until startSetup binds again.
        connection = null;
        service = null;
    }
}
