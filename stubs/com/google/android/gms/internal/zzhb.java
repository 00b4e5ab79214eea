// Stand-in for the ads SDK's class marker annotation.
package com.google.android.gms.internal;

public @interface zzhb {
}
