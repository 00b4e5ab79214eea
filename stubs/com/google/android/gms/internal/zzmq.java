// Stand-in for Google Play services' logger; no member of it is called here.
package com.google.android.gms.internal;

public class zzmq {
}
