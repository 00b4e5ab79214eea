/*
 * Turns Drive service responses into a DriveContentsResult delivered through contentsCallback, and
 * forwards download progress to an optional listener. Errors and contents responses both complete
 * the result through zzs. Progress events only reach the listener and never produce a result.
 */
package app.iap;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zza;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.internal.OnContentsResponse;
import com.google.android.gms.drive.internal.OnDownloadProgressResponse;
import com.google.android.gms.drive.internal.zzd;
import com.google.android.gms.drive.internal.zzs;
import com.google.android.gms.drive.internal.zzv;

/**
 * Handles errors, opened contents and download progress events.
 */
public class DriveContentsCallback extends zzd {
    private final DriveFile.DownloadProgressListener progressListener;
    private final zza.zzb<DriveApi.DriveContentsResult> contentsCallback;

    public DriveContentsCallback(
            zza.zzb<DriveApi.DriveContentsResult> contentsCallback,
            DriveFile.DownloadProgressListener progressListener) {
        this.contentsCallback = contentsCallback;
        this.progressListener = progressListener;
    }

    @Override
    public void onError(Status status) {
        // An error gives a result that carries the given status and null contents.
        contentsCallback.zzs(new zzs.b(status, null));
    }

    @Override
    public void zza(OnContentsResponse response) {
        // When zzto is true the status has code -1, otherwise it is zzagC; in both cases the
        // contents from zztn are wrapped in zzv and delivered.
        Status status = response.zzto()
                ? new Status(-1)
                : Status.zzagC;
        contentsCallback.zzs(new zzs.b(status, new zzv(
                response.zztn())));
    }

    @Override
    public void zza(OnDownloadProgressResponse response) {
        // With no listener, progress events are dropped.
        if (progressListener != null) {
            progressListener.onProgress(
                    response.zztq(), response.zztr());
        }
    }
}
