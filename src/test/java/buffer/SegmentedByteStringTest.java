/*
 * Builds a two-segment Buffer by hand and checks that SegmentedByteString reads, compares, slices
 * and writes exactly like one flat ByteString of the same bytes.
 */
package buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class SegmentedByteStringTest {
    private final byte[] first = "Hello, ".getBytes(StandardCharsets.UTF_8);
    /**
     * Two leading bytes make the head segment start at pos 2, so reads must honour pos.
     */
    private final byte[] padded = "__Hello, ".getBytes(StandardCharsets.UTF_8);
    /**
     * Each Cyrillic letter takes two UTF-8 bytes, so this is 7 bytes, like first, and the total is
     * 14.
     */
    private final byte[] second = "мир!".getBytes(StandardCharsets.UTF_8);

    /**
     * "Hello, " from position 2 of its array, then "мир!" written by a ByteString.
     */
    private SegmentedByteString segmented(int byteCount) {
        Buffer buffer = new Buffer();
        Segment head = new Segment(padded, 2, padded.length, false, true);
        buffer.head = head.prev = head.next = head;
        // Set by hand because the head was linked in directly rather than written.
        buffer.size = first.length;
        new ByteString(second).write(buffer);
        return new SegmentedByteString(buffer, byteCount);
    }

    @Test
    public void readsAsTheFlatBytes() {
        SegmentedByteString bytes = segmented(first.length + second.length);
        ByteString flat = new ByteString("Hello, мир!".getBytes(StandardCharsets.UTF_8));
        assertEquals(2, bytes.segments.length);
        assertEquals(flat.size(), bytes.size());
        assertArrayEquals(flat.toByteArray(), bytes.toByteArray());
        assertEquals(flat.hex(), bytes.hex());
        assertEquals(flat.base64(), bytes.base64());
        assertEquals("Hello, мир!", bytes.utf8());
        assertEquals(flat.hashCode(), bytes.hashCode());
        assertTrue(bytes.equals(flat));
        assertTrue(flat.equals(bytes));
        assertFalse(bytes.equals(new ByteString(first)));
        // Index 8 is the second byte of м, which begins second.
        assertEquals(second[1], bytes.getByte(first.length + 1));
        // Bytes 4 to 8 are o, comma, space and both bytes of м, crossing the segment boundary at
        // 7.
        assertEquals("o, м", bytes.substring(4, 9).utf8());
        assertEquals("hello, мир!", bytes.toAsciiLowercase().utf8());
        // byteCount 9 keeps all 7 bytes of the head and 2 of the next segment.
        assertEquals("Hello, м", segmented(first.length + 2).utf8());
    }

    @Test
    public void outOfRangeComparesAreFalseAndReadsThrow() {
        SegmentedByteString bytes = segmented(first.length + second.length);
        int size = bytes.size();
        // ", м" is 4 bytes, at positions 5 to 8.
        assertTrue(bytes.rangeEquals(5, new ByteString(", м".getBytes(StandardCharsets.UTF_8)), 0, 4));
        // From 12, four bytes would end at 16, past size 14.
        assertFalse(bytes.rangeEquals(size - 2, new ByteString(second), 0, 4));
        assertFalse(bytes.rangeEquals(-1, new ByteString(first), 0, 1));
        assertTrue(bytes.arrayRangeEquals(0, first, 0, first.length));
        assertFalse(bytes.arrayRangeEquals(size - 1, second, 0, 2));
        // Offset 6 plus 2 runs past first's 7 bytes.
        assertFalse(bytes.arrayRangeEquals(0, first, first.length - 1, 2));
        try {
            bytes.getByte(size);
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void writeSharesTheSegmentArrays() {
        SegmentedByteString bytes = segmented(first.length + second.length);
        Buffer buffer = new Buffer();
        // Writing links the same arrays into the new buffer, keeping pos 2 and the circular order;
        // even the head, built as owner, comes out shared.
        bytes.write(buffer);
        assertEquals(bytes.size(), buffer.size);
        assertSame(padded, buffer.head.data);
        assertEquals(2, buffer.head.pos);
        assertSame(second, buffer.head.next.data);
        assertSame(buffer.head, buffer.head.next.next);
        assertTrue(buffer.head.shared);
        assertEquals(bytes, new SegmentedByteString(buffer, (int) buffer.size));
    }
}
