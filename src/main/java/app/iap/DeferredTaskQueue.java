package app.iap;

import com.google.android.gms.ads.internal.util.client.zza;
import com.google.android.gms.internal.zzhb;
import com.google.android.gms.internal.zziq;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple queue to defer tasks until flush() is called.
 * On flush, the held tasks are dispatched in submission order, background tasks first, then
 * UI tasks. Tasks submitted after the flush are dispatched right away.
 */
@zzhb
public class DeferredTaskQueue {
    private final Object lock = new Object();

    private final List<Runnable> backgroundTasks = new ArrayList<>();
    private final List<Runnable> uiTasks = new ArrayList<>();

    /**
     * Goes from false to true once and never back; after that both lists stay empty.
     */
    private boolean ready = false;

    private void runOnBackground(Runnable runnable) {
        zziq.zza(runnable);
    }

    private void runOnUi(Runnable runnable) {
        zza.zzMS.post(runnable);
    }

    public void flush() {
        // Dispatching under the lock means a task submitted during flush waits and is dispatched
        // after the held ones.
        synchronized (lock) {
            // A second flush finds ready set and does nothing.
            if (!ready) {
                // Background tasks are dispatched before UI tasks; that fixes dispatch order only,
                // not when they actually run on their threads.
                for (Runnable runnable : backgroundTasks) {
                    runOnBackground(runnable);
                }

                for (Runnable runnable : uiTasks) {
                    runOnUi(runnable);
                }

                backgroundTasks.clear();
                uiTasks.clear();

                ready = true;
            }
        }
    }

    public void runWhenReady(Runnable runnable) {
        synchronized (lock) {
            if (ready) {
                runOnBackground(runnable);
            } else {
                backgroundTasks.add(runnable);
            }
        }
    }

    public void postWhenReady(Runnable runnable) {
        synchronized (lock) {
            if (ready) {
                runOnUi(runnable);
            } else {
                uiTasks.add(runnable);
            }
        }
    }
}
