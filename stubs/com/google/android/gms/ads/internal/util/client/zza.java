// Stand-in for the ads SDK's utilities: a handler on the main looper.
package com.google.android.gms.ads.internal.util.client;

import android.os.Handler;
import android.os.Looper;

public final class zza {
    public static final Handler zzMS = new Handler(Looper.getMainLooper());
}
