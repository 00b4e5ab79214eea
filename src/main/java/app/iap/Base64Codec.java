package app.iap;

import android.util.Base64;

import com.google.android.gms.internal.zzap;

public class Base64Codec implements zzap {
    @Override
    public String zza(byte[] input, boolean webSafe) {
        // Flag 11 is URL_SAFE | NO_WRAP | NO_PADDING, flag 2 is NO_WRAP alone; decode uses the
        // same flags.
        return Base64.encodeToString(input, webSafe ? 11 : 2);
    }

    @Override
    public byte[] zza(String input, boolean webSafe) {
        return Base64.decode(input, webSafe ? 11 : 2);
    }
}
