/*
 * Keeps an oldest-first list of preloaded ads for one ad unit, each built from a zzdv source and
 * requested with a shared AdRequestParcel. enqueue builds a PreloadItem, whose constructor gets a
 * loader for the ad unit and attaches a fresh AdListenerRegistry. It then appends the item and
 * starts its request. Starting any item also issues requests for pending items not yet requested.
 * A non-null parcel passed to startRequest replaces the shared one for every later request.
 */
package app.iap;

import android.content.MutableContextWrapper;

import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.ads.internal.zzk;
import com.google.android.gms.ads.internal.zzr;
import com.google.android.gms.common.internal.zzx;
import com.google.android.gms.internal.zzdv;
import com.google.android.gms.internal.zzhb;

import java.util.LinkedList;

/**
 * Queue of preloaded ads for one ad unit, kept in the order they were requested.
 */
@zzhb
public class AdRequestQueue {
    private AdRequestParcel adRequest;
    private final String adUnitId;
    private final LinkedList<PreloadItem> pending;
    private final int limit;

    int getLimit() {
        return limit;
    }

    AdRequestParcel getAdRequest() {
        return adRequest;
    }

    String getAdUnitId() {
        return adUnitId;
    }

    public PreloadItem pollItem() {
        // LinkedList.remove throws NoSuchElementException on an empty list, so callers should
        // check size first.
        return pending.remove();
    }

    public void enqueue(zzdv impl) {
        PreloadItem item = new PreloadItem(impl);
        pending.add(item);
        item.startRequest(adRequest);
    }

    public int size() {
        return pending.size();
    }

    public AdRequestQueue(AdRequestParcel adRequest, String adUnitId, int limit) {
        zzx.zzz(adRequest);
        zzx.zzz(adUnitId);

        this.pending = new LinkedList<>();

        this.adRequest = adRequest;
        this.adUnitId = adUnitId;
        this.limit = limit;
    }

    public class PreloadItem {
        MutableContextWrapper contextWrapper;
        public zzk adLoader;
        public AdListenerRegistry tracker;
        public boolean requested;
        public boolean succeeded;
        public long requestTime;

        PreloadItem(zzdv origin) {
            zzdv impl = origin.zzec();
            this.contextWrapper = origin.zzed();
            this.adLoader = impl.zzX(adUnitId);
            this.tracker = new AdListenerRegistry();
            this.tracker.attachListeners(adLoader);
        }

        private void requestIfNeeded() {
            // The requested flag makes this one-shot: once the request is issued, later calls do
            // nothing, even when succeeded holds false. requestTime is only taken when a request
            // is actually issued.
            if (!requested && adRequest != null) {
                succeeded = adLoader.zzb(adRequest);
                requested = true;
                requestTime = zzr.zzbG().currentTimeMillis();
            }
        }

        public void startRequest(AdRequestParcel adRequest) {
            // update request parameter first
            if (adRequest != null) {
                AdRequestQueue.this.adRequest = adRequest;
            }

            requestIfNeeded();

            // try start request items in pending list
            for (PreloadItem item : pending) {
                item.requestIfNeeded();
            }
        }

        public void updateContext(zzdv impl) {
            // Only the base context inside the existing wrapper changes; the wrapper object held
            // by this item stays the same.
            contextWrapper.setBaseContext(impl.zzed().getBaseContext());
        }
    }
}
