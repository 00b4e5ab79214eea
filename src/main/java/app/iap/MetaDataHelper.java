/*
 * Looks up this package's own ApplicationInfo, with meta-data included, on every call. A failed
 * lookup and a manifest without meta-data both yield null, and Bundle.getString also gives null
 * when the named entry isn't a string.
 */
package app.iap;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the application's meta-data from its manifest.
 */
public class MetaDataHelper {
    /** The value under the name, or null when the manifest has none. */
    public static String getMetaString(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
