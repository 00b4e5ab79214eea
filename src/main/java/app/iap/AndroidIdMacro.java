package app.iap;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.internal.zzad;
import com.google.android.gms.internal.zzag;
import com.google.android.gms.tagmanager.zzdf;

import java.util.Map;

/**
 * {@link FunctionMacro} that returns an Android ID unique to the device.
 */
class AndroidIdMacro extends FunctionMacro {

    private static final String KEY = zzad.DEVICE_ID.toString();

    /**
     * Held for the macro's lifetime and read again on every zzP call; the id is not cached.
     */
    private final Context context;

    /**
     * Constructs an {@link AndroidIdMacro} for the given {@code context}.
     *
     * @param context app context in which to read the Android ID
     */
    public AndroidIdMacro(Context context) {
        super(KEY);
        this.context = context;
    }

    /**
     * Returns an Android id that is unique to the device for the given {@code context}, or null if
     * not available.
     *
     * @param context app context in which to read the Android ID
     * @return the unique Android ID, or null if not available
     */
    protected String readAndroidId(Context context) {
        // Protected so a subclass can supply another id source.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public boolean zzFW() {
        return true;
    }

    @Override
    public zzag.zza zzP(Map<String, zzag.zza> parameters) {
        String id = readAndroidId(context);
        // Parameters are ignored; a missing id maps to zzdf.zzHF() rather than wrapping null.
        return id == null ? zzdf.zzHF() : zzdf.zzR(id);
    }
}
