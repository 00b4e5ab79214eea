package app.iap;

import java.util.Arrays;

/**
 * Abstract base class for beacon identifiers Eddystone-UID and iBeacon that are represented by
 * byte-arrays.
 * <p/>
 * Must be constructed in subclasses using {@link #ByteArrayId(byte[])} constructor.
 */
public abstract class ByteArrayId {

    /**
     * Equality, hash code and hex form all derive from this array's contents, kept as passed in.
     */
    private final byte[] bytes;

    protected ByteArrayId(byte[] bytes) {
        this.bytes = bytes;
    }

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    static String toHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask drops sign extension: byte 0xAB (-85) gives high nibble 10 and low nibble
            // 11, so "ab".
            hexString.append(HEX_DIGITS[(b >> 4) & 0x0f]).append(HEX_DIGITS[b & 0x0f]);
        }
        return hexString.toString();
    }

    /**
     * @return the hex-representation of the identifier in lowercase, for example "627c2b2899fa".
     */
    public String toHexString() {
        return toHex(bytes);
    }

    byte[] getBytes() {
        return bytes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !o.getClass().isAssignableFrom(getClass())) return false;

        ByteArrayId that = (ByteArrayId) o;

        return Arrays.equals(bytes, that.bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return toHex(bytes);
    }
}
