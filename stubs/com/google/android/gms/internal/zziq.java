// Stand-in for the ads SDK's background executor.
package com.google.android.gms.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class zziq {
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    public static Future<?> zza(Runnable runnable) {
        return BACKGROUND.submit(runnable);
    }
}
