/*
 * Exercises assorted Play services helpers under Robolectric: tag manager macros that read device
 * settings and build fields, the base64 codec, Drive content callbacks, the package-added
 * receiver, the low-RAM check, measurement module lifecycles, sensor publishing and status
 * callbacks. Device state is set through shadows or settings before each call.
 */
package app.iap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.Settings;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.internal.OnContentsResponse;
import com.google.android.gms.drive.internal.OnDownloadProgressResponse;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.measurement.internal.zzw;
import com.google.android.gms.tagmanager.zzdf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void theAndroidIdMacroGivesTheDevicesIdOrTheDefaultValue() {
        AndroidIdMacro macro = new AndroidIdMacro(context);
        Settings.Secure.putString(context.getContentResolver(), "android_id", "5f2a");
        assertEquals("5f2a", macro.zzP(new HashMap<>()).value);
        Settings.Secure.putString(context.getContentResolver(), "android_id", null);
        assertSame(zzdf.zzHF(), macro.zzP(new HashMap<>()));
    }

    /**
     * Sets the manufacturer and model through ShadowBuild, then evaluates the macro with no
     * parameters.
     */
    private static Object deviceName(String maker, String model) {
        ShadowBuild.setManufacturer(maker);
        ShadowBuild.setModel(model);
        return new DeviceNameMacro().zzP(new HashMap<>()).value;
    }

    @Test
    public void theDeviceNameMacroPrefixesTheMakerUnlessTheModelHasItOrItIsUnknown() {
        assertEquals("maker X1", deviceName("maker", "maker X1"));
        assertEquals("maker Maker X1", deviceName("maker", "Maker X1"));
        assertEquals("X1", deviceName("unknown", "X1"));
    }

    @Test
    public void base64IsWebSafeOrPlain() {
        Base64Codec codec = new Base64Codec();
        byte[] bytes = {(byte) 0xfb, (byte) 0xff};
        assertEquals("-_8", codec.zza(bytes, true));
        assertEquals("+/8=", codec.zza(bytes, false));
        assertArrayEquals(bytes, codec.zza("-_8", true));
        assertArrayEquals(bytes, codec.zza("+/8=", false));
    }

    @Test
    public void driveEventsReachTheirCallbacks() {
        List<DriveApi.DriveContentsResult> results = new ArrayList<>();
        List<Long> progress = new ArrayList<>();
        Object contents = new Object();
        DriveContentsCallback callback = new DriveContentsCallback(results::add, (done, total) -> {
            progress.add(done);
            progress.add(total);
        });
        // Trace: onError gives a result with that status and no contents. A contents response with
        // false gives status zzagC, and one with true gives status code -1, both carrying the
        // contents. A progress response reaches the listener as done, then total.
        Status error = new Status(8);
        callback.onError(error);
        callback.zza(new OnContentsResponse(contents, false));
        callback.zza(new OnContentsResponse(contents, true));
        callback.zza(new OnDownloadProgressResponse(5, 10));

        assertSame(error, results.get(0).getStatus());
        assertNull(results.get(0).getDriveContents());
        assertSame(Status.zzagC, results.get(1).getStatus());
        assertSame(contents, results.get(1).getDriveContents().contents);
        assertEquals(-1, results.get(2).getStatus().getStatusCode());
        assertSame(contents, results.get(2).getDriveContents().contents);
        assertEquals(List.of(5L, 10L), progress);
        // A progress response with no listener must not throw, since the test ends here.
        new DriveContentsCallback(results::add, null).zza(new OnDownloadProgressResponse(5, 10));
    }

    /**
     * Counts onGmsInstalled calls so the test can see each trigger.
     */
    static class GmsWatcher extends GmsPackageReceiver {
        int calls;

        @Override
        public void onGmsInstalled() {
            calls++;
        }
    }

    private void packageAdded(String name) {
        // The broadcast reaches registered receivers only once the main looper is idled.
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + name)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theGmsReceiverCallsBackWhenPlayServicesAreAddedThenUnregisters() {
        GmsWatcher watcher = GmsPackageReceiver.register(context, new GmsWatcher());
        assertNotNull(watcher);
        packageAdded("com.example.other");
        assertEquals(0, watcher.calls);
        packageAdded("com.google.android.gms");
        assertEquals(1, watcher.calls);
        assertTrue(shadowOf(context).getRegisteredReceivers().isEmpty());

        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(context.getPackageManager()).installPackage(gms);
        GmsWatcher installed = new GmsWatcher();
        assertNull(GmsPackageReceiver.register(context, installed));
        assertEquals(1, installed.calls);
        assertTrue(shadowOf(context).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void lowRamIsTheActivityManagersAnswer() {
        ActivityManager manager = context.getSystemService(ActivityManager.class);
        // The checker's answer follows the shadowed ActivityManager.
        shadowOf(manager).setIsLowRamDevice(true);
        assertTrue(LowRamChecker.isLowRamDevice(manager));
    }

    @Test
    public void modulesRegisterWithTheMeasurementServiceAndInitializeOnce() {
        zzw service = new zzw(context);
        MeasurementDelegate delegate = new MeasurementDelegate(service);
        delegate.start();
        delegate.clearCache();
        delegate.reset();
        assertTrue(service.started);
        assertEquals(1, service.zzCn().cacheClears);
        assertEquals(1, service.zzCn().resets);

        boolean[] fail = {true};
        ManagedModule module = new ManagedModule(service) {
            @Override
            public void onInitialize() {
                if (fail[0]) {
                    throw new IllegalStateException("not yet");
                }
            }
        };
        assertEquals(List.of(module), service.modules);
        assertThrows(IllegalStateException.class, module::initialize);
        assertThrows(IllegalStateException.class, module::requireReady);
        fail[0] = false;
        module.initialize();
        module.requireReady();
        assertTrue(module.isReady());
        assertEquals(1, service.initializedModules);
        assertThrows(IllegalStateException.class, module::initialize);
    }

    @Test
    public void sensorEventsArePreparedThenSentInOrder() throws RemoteException {
        List<DataPoint> sent = new ArrayList<>();
        SensorEventPublisher publisher = new SensorEventPublisher(point -> {
            assertTrue(point.timestampMillis != 0);
            sent.add(point);
        });
        DataPoint first = new DataPoint();
        DataPoint second = new DataPoint();
        publisher.publish(first);
        publisher.publish(List.of(second, first));
        assertEquals(List.of(first, second, first), sent);
    }

    @Test
    public void aStatusReachesTheWrappedCallback() {
        List<Status> heard = new ArrayList<>();
        StatusCallback.create(heard::add).zzbb(Status.zzagC);
        assertEquals(List.of(Status.zzagC), heard);
    }
}
