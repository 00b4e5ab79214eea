// Stand-in for Google Play services' internal precondition checks.
package com.google.android.gms.common.internal;

public final class zzx {
    public static <T> T zzz(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static void zzb(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }
}
