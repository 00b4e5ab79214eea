package app.iap;

import com.google.android.gms.common.internal.zzx;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Prefix object representing an iBeacon identifier.
 * <p/>
 * An iBeacon identifier can be filtered by using the UUID of the iBeacon, or the UUID and major
 * of the iBeacon, or the UUID, major, and minor of the iBeacon.
 * <p/>
 * This must be constructed with the 16 bytes of the UUID only, the 16 bytes of the UUID plus a
 * big-endian encoded short of the major value (16 + 2 bytes = 18 total), or the 16 bytes
 * of the UUID plus a big-endian encoded short of the major value plus a big-endian encoded
 * short of the minor value (16 + 4 bytes = 20 total).
 *
 * @see <a href="https://en.wikipedia.org/wiki/IBeacon">https://en.wikipedia.org/wiki/IBeacon</a>
 */
public class IBeaconIdPrefix extends ByteArrayId {

    public IBeaconIdPrefix(byte[] bytes) {
        super(validateBytes(bytes));
    }

    private static byte[] validateBytes(byte[] bytes) {
        zzx.zzb(
                bytes.length == 16 || bytes.length == 18 || bytes.length == 20,
                "Prefix must be a UUID, a UUID and a major, or a UUID, a major, and a minor.");
        return bytes;
    }

    /**
     * @return the major value of this iBeacon prefix, or null
     */
    public Short getMajor() {
        byte[] bytes = getBytes();
        // Bytes 16 and 17 are read big-endian as a signed short: 0x01 0x02 gives 258, while 0xFF
        // 0xFF gives -1, so majors above 32767 come back negative.
        return bytes.length >= 18
                ? ByteBuffer.wrap(bytes).getShort(16)
                : null;
    }

    /**
     * @return the proximity UUID of this iBeacon prefix
     */
    public UUID getProximityUuid() {
        ByteBuffer bb = ByteBuffer.wrap(getBytes());
        // The two getLong calls read bytes 0-7 then 8-15, big-endian, as the UUID's most and least
        // significant halves.
        return new UUID(bb.getLong(), bb.getLong());
    }

    /**
     * @return the minor value of this iBeacon prefix, or null
     */
    public Short getMinor() {
        byte[] bytes = getBytes();
        // Only a 20-byte prefix carries a minor; an 18-byte one yields null here. The sign follows
        // the same rule as the major.
        return bytes.length == 20
                ? ByteBuffer.wrap(bytes).getShort(18)
                : null;
    }

    @Override
    public String toString() {
        return "IBeaconIdPrefix{" +
                "proximityUuid=" + getProximityUuid() +
                ", major=" + getMajor() +
                ", minor=" + getMinor() +
                '}';
    }
}
