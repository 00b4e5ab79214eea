// Stand-in for the Drive service's download progress event.
package com.google.android.gms.drive.internal;

public class OnDownloadProgressResponse {
    private final long bytesDownloaded;
    private final long bytesExpected;

    public OnDownloadProgressResponse(long bytesDownloaded, long bytesExpected) {
        this.bytesDownloaded = bytesDownloaded;
        this.bytesExpected = bytesExpected;
    }

    public long zztq() {
        return bytesDownloaded;
    }

    public long zztr() {
        return bytesExpected;
    }
}
