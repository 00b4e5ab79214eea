/*
 * Runs AppActivity against a fake billing store bound through Robolectric. The first test checks
 * that IapHelper keeps purchases off without the owner's key; the others drive IabHelper directly
 * through setup, buying, inventory and consuming. Setup results and purchase outcomes land in the
 * shared heard list, so later asserts index into it in call order.
 */
package app.iap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.InAppBillingStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.pluginHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InAppPurchasesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private InAppBillingStore store;
    private ActivityController<AppActivity> game;
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void startGame() {
        store = new InAppBillingStore(app, Map.of("coins", "$0.99", "remove_ads", "$2.99"));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "InAppBillingStore"), store);
        game = Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutTheOwnersKeyInAppPurchasesStayOff() {
        AppActivity activity = game.get();
        assertSame(activity, pluginHelper.getActivity());
        assertArrayEquals(new String[]{"remove_ads", "vip_pass"}, IapHelper.unconsumableSkus);

        int lua = Cocos2dxLuaJavaBridge.registerLuaFunction(heard::add);
        assertFalse(IapHelper.queryInventoryForSkus(new String[]{"coins"}, lua));
        IapHelper.purchase(activity, "coins", lua);
        IapHelper.queryInventoryAsync(lua);
        idle();
        game.destroy();

        assertNull(shadowOf(activity).getLastIntentSenderRequest());
        assertTrue(heard.isEmpty());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    /**
     * The setup result lands in heard once the main looper idles, whether it comes from the
     * service connection or from the posted failure when binding is refused.
     */
    private IabHelper setUpBilling() {
        IabHelper helper = new IabHelper(game.get(), null);
        helper.startSetup(heard::add);
        idle();
        return helper;
    }

    private Inventory inventory(IabHelper helper, String... skus) {
        Inventory[] got = new Inventory[1];
        // Also asks for SKU details. The result code is ignored, and the method returns whatever
        // inventory the posted query built.
        helper.queryInventoryAsync(true, List.of(skus), (result, inventory) -> got[0] = inventory);
        idle();
        return got[0];
    }

    private Purchase buy(IabHelper helper, String sku) {
        Purchase[] bought = new Purchase[1];
        // finishBuy gives the activity result to deliver. Code 8 is refused without clearing the
        // pending buy, so the same result with code 7 is then handled, and the listener records
        // success and the purchase.
        helper.launchPurchaseFlow(game.get(), sku, 7, (result, purchase) -> {
            heard.add(result.isSuccess());
            bought[0] = purchase;
        }, "");
        assertEquals(7, shadowOf(game.get()).getLastIntentSenderRequest().requestCode);
        Instrumentation.ActivityResult answer = store.finishBuy();
        assertFalse(helper.handleActivityResult(8, answer.getResultCode(), answer.getResultData()));
        assertTrue(helper.handleActivityResult(7, answer.getResultCode(), answer.getResultData()));
        return bought[0];
    }

    @Test
    public void setupSucceedsWithTheStoreBoundAndFailsWithout() {
        IabHelper helper = setUpBilling();
        assertTrue(((IabResult) heard.get(0)).isSuccess());
        helper.dispose();
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());

        shadowOf(app).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        setUpBilling();
        assertTrue(((IabResult) heard.get(1)).isFailure());
    }

    @Test
    public void aBuyIsUnpaidUntilTheStorePays() {
        IabHelper helper = setUpBilling();
        assertNull(buy(helper, "coins"));
        assertEquals(false, heard.get(1));
        assertTrue(inventory(helper).getAllPurchases().isEmpty());

        store.setPaying(true);
        assertEquals("coins", buy(helper, "coins").getSku());
        assertEquals(true, heard.get(2));
        // a result with no pending buy is not handled
        assertFalse(helper.handleActivityResult(7, 0, null));
    }

    @Test
    public void theInventoryHoldsWhatIsOwnedAndThePricesAskedUntilConsumed() {
        IabHelper helper = setUpBilling();
        store.setPaying(true);
        Purchase coins = buy(helper, "coins");

        Inventory inventory = inventory(helper, "coins", "remove_ads", "not_on_sale");
        assertEquals("coins", inventory.getAllPurchases().get(0).getSku());
        assertEquals("$0.99", inventory.getSkuDetails("coins").price);
        assertEquals("$2.99", inventory.getSkuDetails("remove_ads").price);
        assertNull(inventory.getSkuDetails("not_on_sale"));

        IabResult[] consumed = new IabResult[1];
        helper.consumeAsync(coins, (purchase, result) -> consumed[0] = result);
        idle();
        assertTrue(consumed[0].isSuccess());
        assertTrue(inventory(helper).getAllPurchases().isEmpty());
    }
}
