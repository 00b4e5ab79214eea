/*
 * Drives the ad helpers with Mockito mocks under Robolectric: AdListenerRegistry attaching
 * listeners to a loader, AdRequestQueue preloading loaders, DeferredTaskQueue holding tasks until
 * a flush, and WeakGlobalLayoutListener forwarding layout events. Each test asserts an order, so
 * mocks record state at the moment a call arrives, and the queue test drains dispatched work
 * before each check.
 */
package app.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.MutableContextWrapper;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.ads.internal.zzk;
import com.google.android.gms.ads.internal.zzr;
import com.google.android.gms.internal.zzdv;
import com.google.android.gms.internal.zziq;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void onlySetListenersAreAttachedAndAnAdCloseReachesTheDelegateThenTheNotice() throws Exception {
        // Only the ad listener and the app event listener are set, so the loader gets exactly two
        // entries. The first is a zzq proxy rather than the mock itself; the app event listener is
        // attached as it is.
        AdListenerRegistry registry = new AdListenerRegistry();
        registry.adListener = mock(zzq.class);
        registry.appEventListener = mock(zzw.class);
        zzk loader = new zzk(context, "unit");
        registry.attachListeners(loader);
        assertEquals(2, loader.listeners.size());
        assertSame(registry.appEventListener, loader.listeners.get(1));

        int before = zzr.zzbN().closedAds;
        List<Integer> closedAtDelegate = new ArrayList<>();
        // Records the closed-ads count at the moment the delegate runs. An unchanged count proves
        // the delegate is called before the proxy bumps zzr.zzbN().closedAds.
        doAnswer(call -> closedAtDelegate.add(zzr.zzbN().closedAds)).when(registry.adListener).onAdClosed();
        zzq proxy = (zzq) loader.listeners.get(0);
        proxy.onAdClosed();
        proxy.onAdFailedToLoad(3);
        verify(registry.adListener).onAdFailedToLoad(3);
        assertEquals(List.of(before), closedAtDelegate);
        assertEquals(before + 1, zzr.zzbN().closedAds);
    }

    @Test
    public void aQueueRequestsEachItemOnceWithTheLatestRequestAndPollsInOrder() {
        zzk first = mock(zzk.class);
        zzk second = mock(zzk.class);
        zzk third = mock(zzk.class);
        // The mocked factory returns itself from zzec, a fresh MutableContextWrapper from zzed,
        // and the loaders first, second and third on successive zzX calls, so each enqueue's
        // loader can be told apart.
        zzdv factory = mock(zzdv.class);
        when(factory.zzec()).thenReturn(factory);
        when(factory.zzed()).thenReturn(new MutableContextWrapper(context));
        when(factory.zzX("unit")).thenReturn(first, second, third);
        AdRequestParcel initial = new AdRequestParcel();
        AdRequestParcel latest = new AdRequestParcel();
        AdRequestQueue queue = new AdRequestQueue(initial, "unit", 2);

        // Trace: the first enqueue requests first with initial. startRequest(latest) on the polled
        // item doesn't request first again, since verify(first).zzb(any()) allows one call, yet
        // the next enqueue uses latest. Two enqueues leave second and third queued; they are
        // polled in that order, and then the empty queue throws.
        queue.enqueue(factory);
        AdRequestQueue.PreloadItem item = queue.pollItem();
        item.startRequest(latest);
        queue.enqueue(factory);
        queue.enqueue(factory);
        verify(first).zzb(any());
        verify(first).zzb(initial);
        verify(second).zzb(latest);
        assertEquals(2, queue.size());
        assertSame(second, queue.pollItem().adLoader);
        assertSame(third, queue.pollItem().adLoader);
        assertThrows(NoSuchElementException.class, queue::pollItem);

        Context other = new ContextWrapper(context);
        // updateContext rebinds the polled item's wrapper to the factory's context, here a
        // ContextWrapper other than the application.
        item.updateContext(new zzdv(other));
        assertSame(other, item.contextWrapper.getBaseContext());
    }

    @Test
    public void deferredTasksWaitForTheFlushThenRunBackgroundFirstInOrder() throws Exception {
        DeferredTaskQueue queue = new DeferredTaskQueue();
        List<String> ran = Collections.synchronizedList(new ArrayList<>());
        queue.postWhenReady(() -> ran.add("ui 1"));
        queue.runWhenReady(() -> ran.add("background 1"));
        queue.postWhenReady(() -> ran.add("ui 2"));
        queue.runWhenReady(() -> ran.add("background 2"));
        runDispatched();
        assertEquals(List.of(), ran);

        queue.flush();
        runDispatched();
        assertEquals(List.of("background 1", "background 2", "ui 1", "ui 2"), ran);

        queue.postWhenReady(() -> ran.add("ui 3"));
        runDispatched();
        assertEquals("ui 3", ran.get(4));
    }

    private static void runDispatched() throws Exception {
        // Blocks until an empty task handed to zziq.zza completes, then idles the main looper, so
        // that posted runnables have executed before the asserts.
        zziq.zza(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void layoutEventsReachTheListenerUntilItIsCollected() {
        View view = new View(context);
        int[] calls = new int[2];
        ViewTreeObserver.OnGlobalLayoutListener listener = () -> calls[0]++;
        // The anonymous subclass counts its own calls in calls[1] and the wrapped listener's calls
        // in calls[0]. The instance is reachable only through the view's observer, which keeps
        // delivering to it.
        new WeakGlobalLayoutListener(view, listener) {
            @Override
            public void onGlobalLayout() {
                calls[1]++;
                super.onGlobalLayout();
            }
        };
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(1, calls[0]);

        WeakReference<Object> collected = new WeakReference<>(listener);
        listener = null;
        // System.gc is only a request, so it is repeated up to 20 times until the weak reference
        // clears. After that the wrapper still gets both layouts but no longer reaches the
        // listener, which it must therefore hold weakly.
        for (int i = 0; i < 20 && collected.get() != null; i++) {
            System.gc();
        }
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(1, calls[0]);
        assertEquals(2, calls[1]);
    }
}
