// Stand-in for the tag manager's function ids.
package com.google.android.gms.internal;

public enum zzad {
    DEVICE_ID,
    DEVICE_NAME
}
