/*
 * Wraps a 10- or 16-byte Eddystone-UID identifier and checks the length before the ByteArrayId
 * base stores the array, which then supplies hex output, equality and hashing.
 */
package app.iap;

import com.google.android.gms.common.internal.zzx;

/**
 * Prefix for Eddystone-UID advertisements, specifying namespace-id, or namespaces-id and
 * instance-id.
 */
public class EddystoneUidPrefix extends ByteArrayId {

    public EddystoneUidPrefix(byte[] bytes) {
        // The check runs inside the super call, so a null array fails on its length before
        // anything is stored.
        super(validateBytes(bytes));
    }

    private static byte[] validateBytes(byte[] bytes) {
        zzx.zzb(bytes.length == 10 || bytes.length == 16,
                "Bytes must be a namespace (10 bytes), or a namespace plus instance (16 bytes).");
        return bytes;
    }

    @Override
    public String toString() {
        return "EddystoneUidPrefix{bytes=" + toHexString() + "}";
    }
}
