// Stand-in for the ads SDK's shared services: ad close notices, the clock, and view tree helpers.
package com.google.android.gms.ads.internal;

import android.view.ViewTreeObserver;

public final class zzr {
    private static final AdEvents EVENTS = new AdEvents();
    private static final Clock CLOCK = new Clock();
    private static final ViewTrees VIEW_TREES = new ViewTrees();

    public static AdEvents zzbN() {
        return EVENTS;
    }

    public static Clock zzbG() {
        return CLOCK;
    }

    public static ViewTrees zzbE() {
        return VIEW_TREES;
    }

    public static class AdEvents {
        public int closedAds;

        public synchronized void notifyAdClosed() {
            closedAds++;
        }
    }

    public static class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }

    public static class ViewTrees {
        public void zza(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
            observer.removeOnGlobalLayoutListener(listener);
        }
    }
}
