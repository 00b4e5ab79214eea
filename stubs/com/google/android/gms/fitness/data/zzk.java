// Stand-in for the Fitness service's data point sink.
package com.google.android.gms.fitness.data;

import android.os.RemoteException;

public interface zzk {
    void zzc(DataPoint dataPoint) throws RemoteException;
}
