// Stand-in for one part of the measurement service; no member of it is called here.
package com.google.android.gms.measurement.internal;

public class zzu {
}
