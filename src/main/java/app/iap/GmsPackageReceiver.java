/*
 * Waits for the Google Play services package to become installed, then calls onGmsInstalled and
 * unregisters. register listens for package-added broadcasts before checking availability through
 * zzc. onReceive compares the broadcast's package name with the Play services package.
 */
package app.iap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.google.android.gms.common.zzc;

public abstract class GmsPackageReceiver extends BroadcastReceiver {
    protected Context context;

    public static <T extends GmsPackageReceiver> T register(Context context, T receiver) {
        return register(context, receiver, zzc.zzoK());
    }

    /**
     * Registers the receiver for package additions. If the check on the Google Play services
     * package fails, the callback runs at once, the receiver is unregistered and null is returned.
     */
    public static <T extends GmsPackageReceiver> T register(Context context, T receiver, zzc availability) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.registerReceiver(receiver, filter);

        // unregister reads this field, so it must be set before the failure path below calls
        // unregister.
        receiver.context = context;

        if (!availability.zzi(context, "com.google.android.gms")) {
            receiver.onGmsInstalled();
            receiver.unregister();
            receiver = null;
        }

        return receiver;
    }

    public abstract void onGmsInstalled();

    /**
     * Clearing context under the lock makes any later call a no-op, so the register path and
     * onReceive cannot both unregister the receiver.
     */
    public synchronized void unregister() {
        if (context != null) {
            context.unregisterReceiver(this);
        }
        context = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // An intent without data gives a null part, and calling equals on the constant avoids a
        // null dereference.
        String ssp = data != null ? data.getSchemeSpecificPart() : null;
        if ("com.google.android.gms".equals(ssp)) {
            onGmsInstalled();
            unregister();
        }
    }
}
