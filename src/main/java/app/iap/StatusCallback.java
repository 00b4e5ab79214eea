package app.iap;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.nearby.messages.internal.zze;

/**
 * Wraps a status completer as a {@link zze}.
 * <p/>
 * Used during asynchronous requests to receive a {@link Status} from the Nearby message Play
 * Services API.
 */
final class StatusCallback extends zze.zza {

    private final com.google.android.gms.common.api.internal.zza.zzb<Status> callback;

    private StatusCallback(com.google.android.gms.common.api.internal.zza.zzb<Status> callback) {
        this.callback = callback;
    }

    static StatusCallback create(com.google.android.gms.common.api.internal.zza.zzb<Status> callback) {
        return new StatusCallback(callback);
    }

    @Override
    public void zzbb(Status status) {
        // Each status arriving through zzbb goes straight to the wrapped callback's zzs,
        // unfiltered and on the same thread.
        callback.zzs(status);
    }

}
