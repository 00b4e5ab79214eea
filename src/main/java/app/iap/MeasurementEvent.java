package app.iap;

/**
 * One measurement event, the element of a batch.
 */
public interface MeasurementEvent {
}
