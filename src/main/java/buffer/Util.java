/*
 * Bounds checks and a plain byte-by-byte compare used by the buffer classes.
 */
package buffer;

public final class Util {
    /**
     * Throws unless offset and offset + count both lie within 0..size.
     */
    public static void checkOffsetAndCount(long size, long offset, long count) {
        // The OR of the two is negative when either is; size - offset < count avoids overflow,
        // e.g. size 10, offset 4, count 7 throws since 6 < 7.
        if ((offset | count) < 0 || offset > size || size - offset < count) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("size=%s offset=%s byteCount=%s", size, offset, count));
        }
    }

    public static boolean arrayRangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) return false;
        }
        return true;
    }
}
