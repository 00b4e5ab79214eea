// Stand-in for the Fitness API's sensor event dispatcher interface.
package com.google.android.gms.fitness.service;

import android.os.RemoteException;

import com.google.android.gms.fitness.data.DataPoint;

import java.util.List;

public interface SensorEventDispatcher {
    void publish(DataPoint dataPoint) throws RemoteException;

    void publish(List<DataPoint> dataPoints) throws RemoteException;
}
