package app.iap;

import java.util.List;

/**
 * Listener notifying about incoming batches, and if it can handle more batches.
 */
public interface BatchListener {
    /**
     * Called with a batch of events.
     *
     * @param events the batched events
     */
    void onBatch(List<MeasurementEvent> events);

    // if this listener wants more events to be batched
    boolean isActive();
}
