/*
 * Runs the game's activity against a fake billing store and calls IapHelper the way Lua would,
 * giving each call its own registered callback handle. It then prints what the callbacks received
 * and whether billing stayed bound after the activity was destroyed.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import app.iap.IapHelper;

import com.android.vending.billing.InAppBillingStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The game's start: Robolectric plays the device and this class plays Lua's part.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() {
        Application app = RuntimeEnvironment.getApplication();
        InAppBillingStore store = new InAppBillingStore(app, Map.of("coins", "$0.99", "remove_ads", "$2.99"));
        // Bind requests for the billing action are answered with this fake store, wired the same
        // way as in InAppPurchasesTest, so no store app is needed on the device.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "InAppBillingStore"), store);
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();

        List<String> luaGot = new ArrayList<>();
        // Each handle stands for luaGot::add, so any answer IapHelper sends to that handle is
        // appended to luaGot.
        int purchased = Cocos2dxLuaJavaBridge.registerLuaFunction(luaGot::add);
        IapHelper.purchase(game.get(), "coins", purchased);
        int restored = Cocos2dxLuaJavaBridge.registerLuaFunction(luaGot::add);
        IapHelper.queryInventoryAsync(restored);
        int prices = Cocos2dxLuaJavaBridge.registerLuaFunction(luaGot::add);
        boolean asked = IapHelper.queryInventoryForSkus(new String[]{"coins", "remove_ads"}, prices);
        // Posted billing work and callbacks run only once the main looper is idled, so the prints
        // below see their effects.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("queryInventoryForSkus answered: " + asked);
        System.out.println("Lua got back: " + luaGot);
        game.destroy();
        // InAppPurchasesTest shows that without the owner's key nothing is bound at this point and
        // Lua hears nothing.
        System.out.println("game destroyed; billing bound: " + !shadowOf(app).getBoundServiceConnections().isEmpty());
    }
}
