package app.iap;

import android.os.Build;

import com.google.android.gms.internal.zzad;
import com.google.android.gms.internal.zzag;
import com.google.android.gms.tagmanager.zzdf;

import java.util.Map;

/**
 * {@link FunctionMacro} that returns the make and model of the device.
 */
class DeviceNameMacro extends FunctionMacro {

    private static final String KEY = zzad.DEVICE_NAME.toString();

    public DeviceNameMacro() {
        super(KEY);
    }

    @Override
    public boolean zzFW() {
        return true;
    }

    @Override
    public zzag.zza zzP(Map<String, zzag.zza> parameters) {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix check is case-sensitive: maker "maker" with model "maker X1" stays "maker
        // X1", but model "Maker X1" becomes "maker Maker X1".
        if (model.startsWith(manufacturer) || manufacturer.equals(Build.UNKNOWN)) {
            return zzdf.zzR(model);
        }

        // Prefix the model with the manufacturer when it is known and not already included.
        return zzdf.zzR(manufacturer + " " + model);
    }
}
