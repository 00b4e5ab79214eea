// Stand-in for the ads SDK's native ad listener type; no member of it is called here.
package com.google.android.gms.internal;

public interface zzgd {
}
