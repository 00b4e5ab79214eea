// Stand-in for the ads SDK's rewarded ad listener type; no member of it is called here.
package com.google.android.gms.ads.internal.reward.client;

public interface zzd {
}
