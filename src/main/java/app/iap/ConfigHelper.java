/*
 * Opens and parses the asset again on every call, with no caching. A missing or unreadable file
 * returns null just as a missing key does, so callers can't tell the two cases apart.
 */
package app.iap;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the app's config, shipped as config.properties in its assets.
 */
public class ConfigHelper {
    /** The value under the key, or null when the config has none. */
    public static String getConfig(Context context, String key) {
        Properties config = new Properties();
        try (InputStream in = context.getAssets().open("config.properties")) {
            config.load(in);
        } catch (IOException e) {
            return null;
        }
        return config.getProperty(key);
    }
}
