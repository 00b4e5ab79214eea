// Stand-in for the ads SDK's interstitial listener type; no member of it is called here.
package com.google.android.gms.ads.internal.client;

public interface zzp {
}
