// Stand-in for the ads SDK's ad listener interface.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface zzq {
    void onAdClosed() throws RemoteException;

    void onAdFailedToLoad(int errorCode) throws RemoteException;

    void onAdLeftApplication() throws RemoteException;

    void onAdLoaded() throws RemoteException;

    void onAdOpened() throws RemoteException;

    abstract class zza implements zzq {
    }
}
