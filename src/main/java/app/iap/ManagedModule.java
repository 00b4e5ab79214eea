package app.iap;

import com.google.android.gms.measurement.internal.zzw;

/**
 * Module that registers itself with the service and can be initialized once.
 */
public abstract class ManagedModule extends MeasurementDelegate {

    private boolean initialized;
    private boolean closed;
    private boolean enabled;

    public ManagedModule(zzw service) {
        super(service);
        // Passes this before any subclass constructor body runs, so subclass fields are still
        // unset at this point.
        service.a(this);
    }

    /**
     * Override to do initializations
     */
    public abstract void onInitialize();

    /**
     * Whether the module is initialized and not closed
     */
    public boolean isReady() {
        return initialized && !closed;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void requireReady() {
        if (!isReady()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        service.d_3();
        // Set last: if onInitialize or d_3 throws, the module stays not ready and initialize can
        // be called again.
        initialized = true;
    }
}
