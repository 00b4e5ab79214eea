// Stand-in for the tag manager's value types.
package com.google.android.gms.internal;

public final class zzag {
    /** One value. */
    public static final class zza {
        public final Object value;

        public zza(Object value) {
            this.value = value;
        }
    }
}
