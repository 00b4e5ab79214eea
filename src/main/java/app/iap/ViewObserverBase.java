/*
 * Subclasses supply attach and detach for their listener type. The constructor calls attach, so
 * attach runs before a subclass's own fields are initialised. detachFromView later detaches from
 * the view's current observer, and does nothing once the view has been collected.
 */
package app.iap;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * Registers itself on a view's tree observer when made; the view is held weakly.
 */
public abstract class ViewObserverBase {
    private final WeakReference<View> viewRef;

    public ViewObserverBase(View view) {
        viewRef = new WeakReference<>(view);
        attach(view.getViewTreeObserver());
    }

    protected abstract void attach(ViewTreeObserver observer);

    protected abstract void detach(ViewTreeObserver observer);

    /** Detaches from the view's observer, while the view is still alive. */
    protected void detachFromView() {
        View view = viewRef.get();
        if (view != null) {
            detach(view.getViewTreeObserver());
        }
    }
}
