// Stand-in for the measurement service's dispatcher: it counts what it is asked to do.
package com.google.android.gms.measurement.internal;

public class zzv {
    public int cacheClears;
    public int resets;

    public void zzCd() {
        cacheClears++;
    }

    public void zzjk() {
        resets++;
    }
}
