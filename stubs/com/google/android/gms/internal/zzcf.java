// Stand-in for the ads SDK's play store purchase listener type; no member of it is called here.
package com.google.android.gms.internal;

public interface zzcf {
}
