// Stand-in for the measurement service: it holds its parts and the modules registered with it.
package com.google.android.gms.measurement.internal;

import android.content.Context;

import app.iap.EventStore;
import app.iap.ManagedModule;

import com.google.android.gms.internal.zzmq;

import java.util.ArrayList;
import java.util.List;

public class zzw {
    private final Context context;
    private final zzp preferences = new zzp();
    private final EventStore eventStore = new EventStore();
    private final zzab alarmManager = new zzab();
    private final zzn measurementService = new zzn();
    private final zzg sessionTracker = new zzg();
    private final zzac appStore = new zzac();
    private final zze permissionChecker = new zze();
    private final zzaj cache = new zzaj();
    private final zzu taskQueue = new zzu();
    private final zzad eventLogger = new zzad();
    private final zzv dispatcher = new zzv();
    private final zzt storage = new zzt();
    private final zzd connector = new zzd();
    private final zzmq logger = new zzmq();
    public final List<ManagedModule> modules = new ArrayList<>();
    public boolean started;
    public int initializedModules;

    public zzw(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public zzp zzAo() {
        return preferences;
    }

    public EventStore zzCe() {
        return eventStore;
    }

    public zzab zzCf() {
        return alarmManager;
    }

    public zzn zzCg() {
        return measurementService;
    }

    public zzg zzCh() {
        return sessionTracker;
    }

    public zzac zzCi() {
        return appStore;
    }

    public zze zzCj() {
        return permissionChecker;
    }

    public zzaj zzCk() {
        return cache;
    }

    public zzu zzCl() {
        return taskQueue;
    }

    public zzad zzCm() {
        return eventLogger;
    }

    public zzv zzCn() {
        return dispatcher;
    }

    public zzt zzCo() {
        return storage;
    }

    public zzd zzCp() {
        return connector;
    }

    /** Starts the service. */
    public void c_3() {
        started = true;
    }

    /** Told by a module that it has initialized. */
    public void d_3() {
        initializedModules++;
    }

    /** Registers a module. */
    public void a(ManagedModule module) {
        modules.add(module);
    }

    public zzmq zzjl() {
        return logger;
    }
}
