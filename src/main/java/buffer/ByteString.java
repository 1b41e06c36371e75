/*
 * Holds bytes and renders them as UTF-8, Base64 or lowercase hex; equality and hashing go by
 * content, and write links the array into a Buffer without copying.
 */
package buffer;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/**
 * An immutable sequence of bytes. SegmentedByteString overrides every method that reads data, so
 * data is read only here.
 */
public class ByteString {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    final byte[] data;
    /**
     * The cached hashCode; 0 until it is computed.
     */
    transient int hash;

    public ByteString(byte[] data) {
        this.data = data;
    }

    public String utf8() {
        return new String(data, StandardCharsets.UTF_8);
    }

    public String base64() {
        return Base64.getEncoder().encodeToString(data);
    }

    public String hex() {
        char[] result = new char[data.length * 2];
        int c = 0;
        for (byte b : data) {
            // The mask keeps only the high nibble after sign extension: byte -1 shifts to -1, and
            // -1 & 0xf is 15, giving 'f'.
            result[c++] = HEX_DIGITS[(b >> 4) & 0xf];
            result[c++] = HEX_DIGITS[b & 0xf];
        }
        return new String(result);
    }

    public ByteString substring(int beginIndex, int endIndex) {
        // endIndex equal to beginIndex is allowed and yields an empty string.
        if (beginIndex < 0 || endIndex > data.length || endIndex < beginIndex) {
            throw new IllegalArgumentException("beginIndex=" + beginIndex + " endIndex=" + endIndex);
        }
        if (beginIndex == 0 && endIndex == data.length) return this;
        return new ByteString(Arrays.copyOfRange(data, beginIndex, endIndex));
    }

    /**
     * Returns this string with A to Z mapped to a to z; every other byte is kept.
     */
    public ByteString toAsciiLowercase() {
        byte[] lowered = data.clone();
        for (int i = 0; i < lowered.length; i++) {
            // Adding 'a' - 'A' (32) moves 'A' (65) to 'a' (97); every byte of a multibyte UTF-8
            // character is negative here, so none falls in the range.
            if (lowered[i] >= 'A' && lowered[i] <= 'Z') lowered[i] += 'a' - 'A';
        }
        // When nothing changed, this is returned instead of a copy.
        return Arrays.equals(lowered, data) ? this : new ByteString(lowered);
    }

    public int size() {
        return data.length;
    }

    public byte getByte(int pos) {
        return data[pos];
    }

    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        // The roles are swapped so other's own arrayRangeEquals reads its bytes; a
        // SegmentedByteString passed as other then walks its segments.
        return other.arrayRangeEquals(otherOffset, data, offset, byteCount);
    }

    public boolean arrayRangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Writing the bound as data.length - byteCount instead of offset + byteCount keeps a large
        // offset from overflowing int, and an out-of-range request gives false rather than
        // throwing.
        return offset >= 0 && offset <= data.length - byteCount
                && otherOffset >= 0 && otherOffset <= other.length - byteCount
                && Util.arrayRangeEquals(data, offset, other, otherOffset, byteCount);
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    /**
     * Appends these bytes to buffer as one shared segment over data, without copying.
     */
    public void write(Buffer buffer) {
        if (data.length == 0) return;
        // Marked shared and not owner because data is still this string's array, so the buffer
        // must never write into it or append to it.
        Segment segment = new Segment(data, 0, data.length, true, false);
        if (buffer.head == null) {
            buffer.head = segment.prev = segment.next = segment;
        } else {
            buffer.head.prev.push(segment);
        }
        buffer.size += data.length;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ByteString)) return false;
        ByteString that = (ByteString) o;
        return that.size() == data.length && that.rangeEquals(0, this, 0, data.length);
    }

    @Override
    public int hashCode() {
        int result = hash;
        if (result != 0) return result;
        return hash = Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return "[hex=" + hex() + "]";
    }
}
