// Stand-in for the Drive API's contents handed out to the caller.
package com.google.android.gms.drive.internal;

public class zzv {
    public final Object contents;

    public zzv(Object contents) {
        this.contents = contents;
    }
}
