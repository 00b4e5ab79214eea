/*
 * Encodes and decodes Base64 with android.util.Base64. Both directions share flags: web-safe mode
 * drops padding and line breaks, and standard mode keeps padding but drops line breaks.
 */
package app.iap;

import android.util.Base64;

import com.google.android.gms.internal.zzap;

public class Base64Codec implements zzap {
    @Override
    public String zza(byte[] input, boolean webSafe) {
        return Base64.encodeToString(input, webSafe
                ? Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING
                : Base64.NO_WRAP);
    }

    @Override
    public byte[] zza(String input, boolean webSafe) {
        return Base64.decode(input, webSafe
                ? Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING
                : Base64.NO_WRAP);
    }
}
