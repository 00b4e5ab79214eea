// Stand-in for the tag manager's value helpers.
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.zzag;

public final class zzdf {
    private static final zzag.zza DEFAULT_VALUE = new zzag.zza("");

    public static zzag.zza zzR(Object value) {
        return new zzag.zza(value);
    }

    /** The default (empty) value. */
    public static zzag.zza zzHF() {
        return DEFAULT_VALUE;
    }
}
