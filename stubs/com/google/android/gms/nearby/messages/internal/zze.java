// Stand-in for the Nearby Messages service's status callback interface.
package com.google.android.gms.nearby.messages.internal;

import com.google.android.gms.common.api.Status;

public interface zze {
    void zzbb(Status status);

    abstract class zza implements zze {
    }
}
