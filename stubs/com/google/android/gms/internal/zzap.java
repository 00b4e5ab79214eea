// Stand-in for Google Play services' Base64 codec interface.
package com.google.android.gms.internal;

public interface zzap {
    String zza(byte[] input, boolean webSafe);

    byte[] zza(String input, boolean webSafe);
}
