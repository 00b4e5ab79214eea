// Stand-in for Google Play services' availability check, asking this device's package manager.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class zzc {
    private static final zzc INSTANCE = new zzc();

    public static zzc zzoK() {
        return INSTANCE;
    }

    /** True while the package is not installed. */
    public boolean zzi(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
