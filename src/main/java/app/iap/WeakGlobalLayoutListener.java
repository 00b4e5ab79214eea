/*
 * Registers itself on a view's ViewTreeObserver through ViewObserverBase and passes each layout
 * event to a listener held only weakly. This registration therefore does not keep the listener
 * reachable. Once the listener has been collected, the next layout event detaches this object from
 * the view.
 */
package app.iap;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.ads.internal.zzr;
import com.google.android.gms.internal.zzhb;

import java.lang.ref.WeakReference;

/**
 * Forwards global layout events to a weakly referenced ViewTreeObserver.OnGlobalLayoutListener.
 */
@zzhb
public class WeakGlobalLayoutListener
        extends ViewObserverBase
        implements ViewTreeObserver.OnGlobalLayoutListener {
    private final WeakReference<ViewTreeObserver.OnGlobalLayoutListener> listenerRef;

    public WeakGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        super(view);
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    protected void attach(ViewTreeObserver observer) {
        observer.addOnGlobalLayoutListener(this);
    }

    @Override
    protected void detach(ViewTreeObserver observer) {
        zzr.zzbE()
           .zza(observer, this);
    }

    @Override
    public void onGlobalLayout() {
        ViewTreeObserver.OnGlobalLayoutListener original = listenerRef.get();
        if (original != null) {
            original.onGlobalLayout();
        } else {
            // listener was garbage collected
            detachFromView();
        }
    }
}
