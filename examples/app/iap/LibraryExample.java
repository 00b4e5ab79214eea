/*
 * Feeds hand-built bytes, a base64 input, two data points and a status through library classes and
 * prints each result. Nothing is asserted, so the run fails only if a call throws.
 */
package app.iap;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Calls a few of the library classes on made-up input and prints what they return.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
    @Test
    public void run() throws Exception {
        // Twenty bytes is the longest iBeacon prefix BeaconIdsTest accepts: a 16-byte UUID, then a
        // major and a minor. Its first ten bytes make an Eddystone namespace, the shorter of the
        // two lengths EddystoneUidPrefix takes.
        byte[] id = {0x62, 0x7c, 0x2b, 0x28, (byte) 0x99, (byte) 0xfa, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 0, 7, 0, 42};
        IBeaconIdPrefix beacon = new IBeaconIdPrefix(id);
        System.out.println("iBeacon prefix: " + beacon);
        System.out.println("Eddystone namespace: " + new EddystoneUidPrefix(Arrays.copyOf(id, 10)));

        Base64Codec codec = new Base64Codec();
        byte[] bytes = {(byte) 0xfb, (byte) 0xff, 0x3e};
        System.out.println("Base64 web-safe: " + codec.zza(bytes, true) + ", plain: " + codec.zza(bytes, false));

        List<String> sent = new ArrayList<>();
        // The sink only records each point's timestamp; the publisher sets a nonzero one before
        // handing the point over, as PlayServicesTest checks.
        new SensorEventPublisher(point -> sent.add("point at " + point.timestampMillis))
                .publish(List.of(new DataPoint(), new DataPoint()));
        System.out.println("sensor sink got: " + sent);

        StatusCallback.create(status -> System.out.println("status callback got code " + status.getStatusCode()))
                .zzbb(new Status(7));
    }
}
