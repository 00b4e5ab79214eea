// Stand-in for the ads SDK's ad loader factory, holding the context its loaders run in.
package com.google.android.gms.internal;

import android.content.Context;
import android.content.MutableContextWrapper;

import com.google.android.gms.ads.internal.zzk;

public class zzdv {
    private final MutableContextWrapper context;

    public zzdv(Context context) {
        this.context = new MutableContextWrapper(context);
    }

    public zzdv zzec() {
        return this;
    }

    public MutableContextWrapper zzed() {
        return context;
    }

    public zzk zzX(String adUnitId) {
        return new zzk(context, adUnitId);
    }
}
