/*
 * Exposes the parts held by one zzw service under readable names, for subclasses and callers to
 * use. Each getter forwards to one service method on every call and caches nothing, so objects
 * built on the same service reach whatever that service returns.
 */
package app.iap;

import android.content.Context;

import com.google.android.gms.common.internal.zzx;
import com.google.android.gms.internal.zzmq;
import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzad;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzd;
import com.google.android.gms.measurement.internal.zze;
import com.google.android.gms.measurement.internal.zzg;
import com.google.android.gms.measurement.internal.zzn;
import com.google.android.gms.measurement.internal.zzp;
import com.google.android.gms.measurement.internal.zzt;
import com.google.android.gms.measurement.internal.zzu;
import com.google.android.gms.measurement.internal.zzv;
import com.google.android.gms.measurement.internal.zzw;

public class MeasurementDelegate {

    /**
     * Public and final so subclasses can call the service directly; ManagedModule uses it to
     * register itself and to notify the service after initializing.
     */
    public final zzw service;

    public MeasurementDelegate(zzw service) {
        zzx.zzz(service);
        this.service = service;
    }

    public Context getContext() {
        return service.getContext();
    }

    public zzp getPreferences() {
        return service.zzAo();
    }

    /**
     * Goes through the same object that getDispatcher returns; reset below calls another method on
     * it.
     */
    public void clearCache() {
        service.zzCn().zzCd();
    }

    // accessors
    public EventStore getEventStore() {
        return service.zzCe();
    }

    public zzab getAlarmManager() {
        return service.zzCf();
    }

    public zzn getMeasurementService() {
        return service.zzCg();
    }

    public zzg getSessionTracker() {
        return service.zzCh();
    }

    public zzac getAppStore() {
        return service.zzCi();
    }

    public zze getPermissionChecker() {
        return service.zzCj();
    }

    public zzaj getCache() {
        return service.zzCk();
    }

    public zzu getTaskQueue() {
        return service.zzCl();
    }

    public zzad getEventLogger() {
        return service.zzCm();
    }

    public zzv getDispatcher() {
        return service.zzCn();
    }

    public zzt getStorage() {
        return service.zzCo();
    }

    public zzd getConnector() {
        return service.zzCp();
    }

    /**
     * Unlike the getters, start and reset act on the service instead of returning a part of it.
     */
    public void start() {
        service.c_3();
    }

    public void reset() {
        service.zzCn().zzjk();
    }

    public zzmq getLogger() {
        return service.zzjl();
    }
}
