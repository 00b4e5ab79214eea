/*
 * Collects optional ad listeners in public fields and hands them to an ad loader in one call.
 * attachListeners passes each non-null field to the loader's matching zza overload. The ad
 * listener is wrapped in AdListenerProxy, so a close event reaches the given listener first and
 * then a shared notification obtained from zzr. Fields must be set before attachListeners runs,
 * because later assignments are not passed on to a loader that was already attached.
 */
package app.iap;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzp;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.ads.internal.reward.client.zzd;
import com.google.android.gms.ads.internal.zzk;
import com.google.android.gms.ads.internal.zzr;
import com.google.android.gms.internal.zzcf;
import com.google.android.gms.internal.zzgd;
import com.google.android.gms.internal.zzhb;

/**
 * Helper class to attach the set listeners to {@link zzk}.
 */
@zzhb
public class AdListenerRegistry {
    public zzq adListener;
    public zzw appEventListener;
    public zzd rewardedAdListener;
    public zzgd nativeAdListener;
    public zzp interstitialListener;
    public zzcf playStoreListener;

    /**
     * Passes each callback to the wrapped listener unchanged; only onAdClosed adds a step after
     * it.
     */
    class AdListenerProxy extends zzq.zza {
        zzq delegate;

        AdListenerProxy(zzq delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onAdClosed() throws RemoteException {
            delegate.onAdClosed();

            // Runs after the delegate, so if the delegate throws RemoteException the shared close
            // notification is skipped.
            zzr
                    .zzbN()
                    .notifyAdClosed();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) throws RemoteException {
            delegate.onAdFailedToLoad(errorCode);
        }

        @Override
        public void onAdLeftApplication() throws RemoteException {
            delegate.onAdLeftApplication();
        }

        @Override
        public void onAdLoaded() throws RemoteException {
            delegate.onAdLoaded();
        }

        @Override
        public void onAdOpened() throws RemoteException {
            delegate.onAdOpened();
        }
    }

    /**
     * Only set listeners are attached; null fields are skipped. Only the ad listener is wrapped,
     * so only close events reach the extra notification; the others go to the ad loader as given.
     */
    public void attachListeners(zzk adLoader) {
        // A new proxy is built on each call, so attaching to several loaders gives each loader its
        // own wrapper around the same listener.
        if (adListener != null) {
            adLoader.zza(new AdListenerProxy(adListener));
        }

        if (appEventListener != null) {
            adLoader.zza(appEventListener);
        }

        if (nativeAdListener != null) {
            adLoader.zza(nativeAdListener);
        }

        if (playStoreListener != null) {
            adLoader.zza(playStoreListener);
        }

        if (interstitialListener != null) {
            adLoader.zza(interstitialListener);
        }

        if (rewardedAdListener != null) {
            adLoader.zza(rewardedAdListener);
        }
    }
}
