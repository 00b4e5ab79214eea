// Stand-in for Google Play services' API call base; only its result callback type is used.
package com.google.android.gms.common.api.internal;

public class zza {
    public interface zzb<R> {
        void zzs(R result);
    }
}
