// Stand-in for the Fitness API's data point: stamped with its time once prepared.
package com.google.android.gms.fitness.data;

public class DataPoint {
    public long timestampMillis;

    /** Prepares the point for sending: stamps it with the current time when it has none. */
    public void zzui() {
        if (timestampMillis == 0) {
            timestampMillis = System.currentTimeMillis();
        }
    }
}
