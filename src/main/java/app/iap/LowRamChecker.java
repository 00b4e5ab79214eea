/*
 * Asks the given ActivityManager whether the platform classes the device as low-RAM.
 */
package app.iap;

import android.app.ActivityManager;

class LowRamChecker {
    public static boolean isLowRamDevice(ActivityManager activityManager) {
        return activityManager.isLowRamDevice();
    }
}
