// Stand-in for the Drive service's callback base.
package com.google.android.gms.drive.internal;

import com.google.android.gms.common.api.Status;

public abstract class zzd {
    public abstract void onError(Status status);

    public abstract void zza(OnContentsResponse response);

    public abstract void zza(OnDownloadProgressResponse response);
}
