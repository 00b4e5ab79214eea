// Stand-in for the ads SDK's ad request; no member of it is called here.
package com.google.android.gms.ads.internal.client;

public class AdRequestParcel {
}
