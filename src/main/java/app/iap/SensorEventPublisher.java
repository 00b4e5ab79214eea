/*
 * Sends fitness data points to a zzk sink, calling zzui on each point before passing it on. The
 * list overload publishes points one at a time in list order, so a RemoteException stops the rest
 * of the list.
 */
package app.iap;

import android.os.RemoteException;

import com.google.android.gms.common.internal.zzx;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.zzk;
import com.google.android.gms.fitness.service.SensorEventDispatcher;

import java.util.List;

public class SensorEventPublisher implements SensorEventDispatcher {
    private final zzk dataSink;

    public SensorEventPublisher(zzk sink) {
        this.dataSink = zzx.zzz(sink);
    }

    @Override
    public void publish(DataPoint dataPoint) throws RemoteException {
        dataPoint.zzui();
        dataSink.zzc(dataPoint);
    }

    @Override
    public void publish(List<DataPoint> list) throws RemoteException {
        for (DataPoint dataPoint : list) {
            publish(dataPoint);
        }
    }
}
