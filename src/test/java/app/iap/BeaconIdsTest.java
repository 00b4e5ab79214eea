/*
 * Checks which byte lengths each beacon prefix accepts and how the bytes are read back.
 */
package app.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.UUID;

import org.junit.Test;

public class BeaconIdsTest {
    /**
     * Byte i is 0xa0 + i, so bytes(10) prints as a0a1a2a3a4a5a6a7a8a9 and bytes(16) forms the UUID
     * a0a1a2a3-a4a5-a6a7-a8a9-aaabacadaeaf.
     */
    private static byte[] bytes(int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (0xa0 + i);
        }
        return bytes;
    }

    /**
     * Ten bytes (a namespace) or sixteen (a namespace and an instance) are accepted, and twelve is
     * refused. Equality and hash go by content, and an iBeacon prefix built from the same bytes is
     * not equal.
     */
    @Test
    public void eddystonePrefixesAreANamespaceOrANamespaceAndInstance() {
        EddystoneUidPrefix namespace = new EddystoneUidPrefix(bytes(10));
        assertEquals("a0a1a2a3a4a5a6a7a8a9", namespace.toHexString());
        assertEquals(namespace, new EddystoneUidPrefix(bytes(10)));
        assertEquals(namespace.hashCode(), new EddystoneUidPrefix(bytes(10)).hashCode());
        assertNotEquals(new EddystoneUidPrefix(bytes(16)), new IBeaconIdPrefix(bytes(16)));
        assertThrows(IllegalArgumentException.class, () -> new EddystoneUidPrefix(bytes(12)));
    }

    @Test
    public void iBeaconPrefixesCarryAUuidThenAMajorThenAMinor() {
        // Lengths 16, 18 and 20 give a UUID, then a UUID and a major, then a minor as well, while
        // 17 throws.
        IBeaconIdPrefix uuidOnly = new IBeaconIdPrefix(bytes(16));
        assertEquals(UUID.fromString("a0a1a2a3-a4a5-a6a7-a8a9-aaabacadaeaf"), uuidOnly.getProximityUuid());
        assertNull(uuidOnly.getMajor());
        assertNull(uuidOnly.getMinor());

        IBeaconIdPrefix withMajor = new IBeaconIdPrefix(Arrays.copyOf(bytes(16), 18));
        assertEquals(Short.valueOf((short) 0), withMajor.getMajor());
        assertNull(withMajor.getMinor());

        // Major and minor are read big-endian as signed shorts, so full[17] = 2 gives major 2 and
        // 0xff 0xff gives minor -1. The zero padding from copyOf above gave major 0.
        byte[] full = Arrays.copyOf(bytes(16), 20);
        full[17] = 2;
        full[18] = (byte) 0xff;
        full[19] = (byte) 0xff;
        IBeaconIdPrefix withMinor = new IBeaconIdPrefix(full);
        assertEquals(Short.valueOf((short) 2), withMinor.getMajor());
        assertEquals(Short.valueOf((short) -1), withMinor.getMinor());

        assertThrows(IllegalArgumentException.class, () -> new IBeaconIdPrefix(bytes(17)));
    }
}
