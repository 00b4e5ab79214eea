package app.iap;

/**
 * The measurement service's event store.
 */
public class EventStore {
}
