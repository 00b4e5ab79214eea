/*
 * Connects a Cocos2d-x Lua game to in-app billing through IabHelper, using one lazily built
 * singleton that every static entry point checks before doing anything. initialize reads the
 * public key and the list of unconsumable SKUs, then starts setup; when setup succeeds, an
 * inventory query runs that consumes owned purchases. Lua passes function handles as ints, which
 * are stored in static fields where 0 means none. Each result is queued onto the GL thread, and
 * the handle is then released. inventoryReady lets only one price query run at a time.
 */
package app.iap;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.pluginHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class IapHelper {

	private static IapHelper instance = null;
	/**
	 * Unconsumable SKUs from config, sorted in initialize so that the binarySearch lookups in both
	 * listeners work.
	 */
	static String[] unconsumableSkus = null;
	/**
	 * Lua function handles for the three kinds of result; each is released and reset to 0 once its
	 * result has been delivered.
	 */
	static int purchaseCallback = 0;
	static int inventoryCallback = 0;
	static int consumeCallback = 0;
	static List<String> skuList;
	/**
	 * Set by every inventory query that finishes, and cleared while a price query is running.
	 */
	private boolean inventoryReady = false;
	IabHelper helper = null;

	private IapHelper() {

	}

	public static void initialize(Activity activity) {
		final String strSkus = ConfigHelper.getConfig(pluginHelper.getActivity(), "PRODUCT_IAP_UNCOMSUME");
		// A config value such as "a,b" becomes {"a","b"}.
		unconsumableSkus = strSkus.split(",");
		// binarySearch below needs a sorted array
		Arrays.sort(unconsumableSkus);
		String base64EncodedPublicKey = "";

		try {
			base64EncodedPublicKey = MetaDataHelper.getMetaString(activity, "com.google.app.base64EncodedPublicKey");
			// When no key is found, no singleton is created, so every later static call does
			// nothing.
			if (TextUtils.isEmpty(base64EncodedPublicKey)) {
				return;
			}
			instance = new IapHelper();
			instance.helper = new IabHelper(activity, base64EncodedPublicKey);
			instance.helper.enableDebugLogging(true);
			// Setup finishes asynchronously. On failure the singleton is dropped; on success an
			// inventory query runs with whatever consumeCallback is registered at that moment.
			instance.helper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

				@Override
				public void onIabSetupFinished(IabResult result) {
					if (!result.isSuccess()) {
						if (null != instance && null != instance.helper) {
							instance.helper = null;
							instance = null;
						}
					} else {
						if (null != instance && null != instance.helper) {
							instance.helper.queryInventoryAsync(instance.inventoryListener);
						}
					}
				}
			});
		} catch (Exception e) {
			instance.helper = null;
			instance = null;
			Log.d("iapHelper", "miss goog_public_key");
		}
	}

	/**
	 * After this call, every entry point does nothing until initialize runs again.
	 */
	public static void dispose() {
		if (null != instance && null != instance.helper) {

			instance.helper.dispose();
			instance.helper = null;
			instance = null;

		}
	}

	/**
	 * Must be forwarded from the activity's result callback, or the purchase flow never reaches
	 * purchaseListener.
	 */
	public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (null != instance && null != instance.helper) {
			instance.helper.handleActivityResult(requestCode, resultCode, data);
		}
	}

	public static void purchase(Activity activity, String sku, int nPurchaseCallback) {
		if (null != instance && null != instance.helper) {
			// Only one purchase callback is kept, so starting a new purchase releases the previous
			// Lua function without giving it a result.
			if (0 != purchaseCallback) {
				Cocos2dxLuaJavaBridge.releaseLuaFunction(purchaseCallback);
				purchaseCallback = 0;
			}
			purchaseCallback = nPurchaseCallback;
			instance.helper.launchPurchaseFlow(activity, sku, 10001, instance.purchaseListener, "");
		}
	}

	public static void queryInventoryAsync(int nConsumeCallback) {
		if (null != instance && null != instance.helper) {
			if (0 != consumeCallback) {
				Cocos2dxLuaJavaBridge.releaseLuaFunction(consumeCallback);
				consumeCallback = 0;
			}
			consumeCallback = nConsumeCallback;
			instance.helper.queryInventoryAsync(instance.inventoryListener);
		}
	}

	/**
	 * Returns false without querying when billing is not set up or an earlier query has not
	 * finished. When it returns true, the callback later receives JSON that maps each requested
	 * SKU to its price.
	 */
	public static boolean queryInventoryForSkus(String[] skus, int nInventoryCallback) {
		if (null == instance || null == instance.helper || !instance.inventoryReady) {
			return false;
		}
		skuList = new ArrayList<String>();
		for (String sku : skus) {
			skuList.add(sku);
		}

		// Cleared here so that a second call made before jsonInventoryListener runs returns false.
		instance.inventoryReady = false;
		if (0 != inventoryCallback) {
			Cocos2dxLuaJavaBridge.releaseLuaFunction(inventoryCallback);
			inventoryCallback = 0;
		}

		inventoryCallback = nInventoryCallback;
		instance.helper.queryInventoryAsync(true, skuList, instance.jsonInventoryListener);

		return true;
	}

	/**
	 * For each owned purchase, sends its SKU to consumeCallback and then consumes the purchase,
	 * unless the SKU is listed as unconsumable.
	 */
	IabHelper.QueryInventoryListener inventoryListener = new IabHelper.QueryInventoryListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

			if (null != instance) {
				instance.inventoryReady = true;
			}

			if (null != instance && null != instance.helper && !result.isFailure()) {

				// queued calls run later on the GL thread, after the field is reset below
				final int callback = consumeCallback;
				List<Purchase> purchaseList = inventory.getAllPurchases();
				for (Purchase purchase : purchaseList) {
					if (0 != callback) {
						final String sku = purchase.getSku();
						((Cocos2dxActivity) pluginHelper.getActivity()).getGLSurfaceView().queueEvent(new Runnable() {
							@Override
							public void run() {
								Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, sku);
							}
						});
					}
					// binarySearch returns a non-negative index only when the SKU is present.
					if (null != unconsumableSkus && 0 <= Arrays.binarySearch(unconsumableSkus, purchase.getSku())) {
						continue;
					}
					instance.helper.consumeAsync(purchase, instance.consumeListener);
				}

				// The release is queued after all the SKU events, so on the GL thread it runs
				// after every one of them.
				if (0 != callback) {
					consumeCallback = 0;
					((Cocos2dxActivity) pluginHelper.getActivity()).getGLSurfaceView().queueEvent(new Runnable() {
						@Override
						public void run() {
							Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
						}
					});
				}

			} else {
				// When the query fails, a pending purchase callback receives "false";
				// consumeCallback stays registered.
				if (0 != purchaseCallback) {
					((Cocos2dxActivity) pluginHelper.getActivity()).getGLSurfaceView().queueEvent(new Runnable() {

						@Override
						public void run() {
							Cocos2dxLuaJavaBridge.callLuaFunctionWithString(purchaseCallback, "false");
							Cocos2dxLuaJavaBridge.releaseLuaFunction(purchaseCallback);
							purchaseCallback = 0;
						}
					});
				}
			}
		}
	};

	/**
	 * Receives the result of queryInventoryForSkus and reports the prices for skuList.
	 */
	IabHelper.QueryInventoryListener jsonInventoryListener = new IabHelper.QueryInventoryListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			if (null != instance) {
				instance.inventoryReady = true;
			}
			if (null != instance && null != instance.helper && !result.isFailure()) {
				final JSONObject json = new JSONObject();

				for (String sku : skuList) {
					try {
						json.put(sku, inventory.getSkuDetails(sku).price);
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
						return;
					}

				}

				if (0 != inventoryCallback) {
					((Cocos2dxActivity) pluginHelper.getActivity()).getGLSurfaceView().queueEvent(new Runnable() {
						@Override
						public void run() {
							// The handle is read from the static field when the Runnable runs, not
							// when it is queued.
							Cocos2dxLuaJavaBridge.callLuaFunctionWithString(inventoryCallback, json.toString());
							Cocos2dxLuaJavaBridge.releaseLuaFunction(inventoryCallback);
							inventoryCallback = 0;
						}
					});
				}
			}
		}
	};

	// Callback for when a purchase is finished
	IabHelper.PurchaseListener purchaseListener = new IabHelper.PurchaseListener() {
		// On success, Lua receives "true" and the purchase is consumed unless its SKU is
		// unconsumable; on failure, Lua receives "false".
		@Override
		public void onPurchaseFinished(IabResult result, final Purchase purchase) {
			if (null != instance && null != instance.helper && !result.isFailure()) {

				if (0 != purchaseCallback) {
					((Cocos2dxActivity) pluginHelper.getActivity()).getGLSurfaceView().queueEvent(new Runnable() {

						@Override
						public void run() {
							Cocos2dxLuaJavaBridge.callLuaFunctionWithString(purchaseCallback, "true");
							Cocos2dxLuaJavaBridge.releaseLuaFunction(purchaseCallback);
							purchaseCallback = 0;
						}
					});
				}
				if (null != unconsumableSkus && 0 <= Arrays.binarySearch(unconsumableSkus, purchase.getSku())) {
					return;
				}
				// The outcome of the consumption is not passed back to Lua, because
				// consumeListener ignores it.
				instance.helper.consumeAsync(purchase, consumeListener);
			} else {
				if (0 != purchaseCallback) {
					((Cocos2dxActivity) pluginHelper.getActivity()).getGLSurfaceView().queueEvent(new Runnable() {

						@Override
						public void run() {
							Cocos2dxLuaJavaBridge.callLuaFunctionWithString(purchaseCallback, "false");
							Cocos2dxLuaJavaBridge.releaseLuaFunction(purchaseCallback);
							purchaseCallback = 0;
						}
					});
				}
			}
		}
	};

	// Called when consumption is complete
	IabHelper.ConsumeListener consumeListener = new IabHelper.ConsumeListener() {
		// Left empty, so a consume result, whether success or failure, has no effect.
		@Override
		public void onConsumeFinished(final Purchase purchase, IabResult result) {

		}
	};

}
