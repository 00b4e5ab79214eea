/*
 * A single static slot: AppActivity.onCreate fills it, and any caller reads the activity that was
 * set last.
 */
package org.cocos2dx.lua;

import android.app.Activity;

/**
 * Holds the game's current activity for the plug-ins.
 */
public class pluginHelper {
    private static Activity activity;

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity current) {
        activity = current;
    }
}
