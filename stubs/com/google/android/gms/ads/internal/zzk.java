// Stand-in for the ads SDK's ad loader: it keeps its listeners and the request it was asked to
// load; no ad service is reached, so no ad arrives.
package com.google.android.gms.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.ads.internal.client.zzp;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.ads.internal.reward.client.zzd;
import com.google.android.gms.internal.zzcf;
import com.google.android.gms.internal.zzgd;

import java.util.ArrayList;
import java.util.List;

public class zzk {
    public final Context context;
    public final String adUnitId;
    public final List<Object> listeners = new ArrayList<>();
    public AdRequestParcel request;

    public zzk(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void zza(zzq listener) {
        listeners.add(listener);
    }

    public void zza(zzw listener) {
        listeners.add(listener);
    }

    public void zza(zzgd listener) {
        listeners.add(listener);
    }

    public void zza(zzcf listener) {
        listeners.add(listener);
    }

    public void zza(zzp listener) {
        listeners.add(listener);
    }

    public void zza(zzd listener) {
        listeners.add(listener);
    }

    /** Starts loading an ad for the request. */
    public boolean zzb(AdRequestParcel request) {
        this.request = request;
        return true;
    }
}
