// Stand-in for the Drive service's answer to opening contents.
package com.google.android.gms.drive.internal;

public class OnContentsResponse {
    private final Object contents;
    private final boolean outOfDate;

    public OnContentsResponse(Object contents, boolean outOfDate) {
        this.contents = contents;
        this.outOfDate = outOfDate;
    }

    public Object zztn() {
        return contents;
    }

    public boolean zzto() {
        return outOfDate;
    }
}
