/*
 * onCreate publishes the activity to pluginHelper, then starts IapHelper. onActivityResult hands
 * every result to IapHelper before the base class sees it, and onDestroy disposes IapHelper before
 * the base class tears down.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import app.iap.IapHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: it starts the in-app purchases and hands them their results.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pluginHelper.setActivity(this);
        IapHelper.initialize(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IapHelper.handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        IapHelper.dispose();
        super.onDestroy();
    }
}
