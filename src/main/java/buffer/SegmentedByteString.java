/*
 * Immutable byte string that refers to the byte arrays of a Buffer's segments instead of one flat
 * array. directory has two halves: entry i holds the cumulative end offset of segment i, and entry
 * i plus segments.length holds where that segment's bytes start in its array. getByte, the
 * equality checks, hashCode, toByteArray and write walk the segments through directory and
 * segmentIndexFor. utf8, base64, hex, substring, toAsciiLowercase and toString first flatten
 * everything to a plain ByteString.
 */
package buffer;

import java.util.Arrays;

public final class SegmentedByteString extends ByteString {

    public final transient byte[][] segments;
    public final transient int[] directory;

    /**
     * Takes the first byteCount bytes of buffer; byteCount must not exceed buffer.size. Example:
     * readable lengths 5, 8 and 4 with byteCount 10 use two segments and give directory [5, 10,
     * pos0, pos1], with the last end capped at 10.
     */
    public SegmentedByteString(Buffer buffer, final int byteCount) {
        super(null);
        Util.checkOffsetAndCount(buffer.size, 0, byteCount);

        // Walk through the buffer to count how many segments we'll need.
        int offset = 0;
        int segmentCount = 0;
        for (Segment s = buffer.head; offset < byteCount; s = s.next) {
            // segmentIndexFor's binary search needs each end offset to be strictly greater than
            // the one before it, so an empty segment is rejected.
            if (s.limit == s.pos) {
                throw new AssertionError("s.limit == s.pos"); // Empty segment.
            }
            offset += s.limit - s.pos;
            segmentCount++;
        }

        // Walk through the buffer again to assign segments and build the directory.
        segments = new byte[segmentCount][];
        directory = new int[segmentCount * 2];
        offset = 0;
        int segmentIndex = 0;
        for (Segment s = buffer.head; offset < byteCount; s = s.next) {
            segments[segmentIndex] = s.data;
            offset += s.limit - s.pos;
            // Caps the last end at byteCount when byteCount stops partway through this segment.
            if (offset > byteCount){
                offset = byteCount;
            }
            directory[segmentIndex] = offset;
            directory[segmentIndex + segments.length] = s.pos;
            // This segment's array is now referenced here as well, so the segment is flagged
            // shared.
            s.shared = true;
            segmentIndex++;
        }
    }

    @Override
    public String utf8() {
        return this.toByteString().utf8();
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ByteString) {
            ByteString that = (ByteString) o;
            // Equality is by content, so a flat ByteString holding the same bytes compares equal.
            if (that.size() == size() && rangeEquals(0, that, 0, size())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public byte getByte(int pos) {
        // Requires 0 <= pos < size(). Example with directory [5, 10, 2, 0]: pos 7 lies in segment
        // 1, which starts at offset 5 and array index 0, so it reads segments[1][2]; pos 4 reads
        // segments[0][6].
        Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
        int segment = segmentIndexFor(pos);
        int segmentOffset = segment == 0 ? 0 :  directory[segment - 1];
        int segmentPos = directory[segment + segments.length];
        return segments[segment][(pos - segmentOffset) + segmentPos];
    }

    @Override
    public String base64(){
        return this.toByteString().base64();
    }

    @Override
    public int hashCode() {
        // hash caches the result, with 0 meaning not yet computed, so a string whose hash is 0 is
        // recomputed on every call.
        int result = hash;
        if (result != 0) return result;

        // This is the same 31-based polynomial as Arrays.hashCode, taken over all bytes in order,
        // segment by segment.
        result = 1;
        for (int s = 0, segmentsCount = segments.length, pos = 0; s < segmentsCount; s++) {
            byte[] segment = segments[s];
            int segmentPos = directory[segmentsCount + s];
            int nextSegmentOffset = directory[s];
            // This is the exclusive end index within the array, segmentPos plus the segment's
            // length; for a segment covering offsets 5 to 10 that starts at index 0, it is 5.
            int segmentSize = nextSegmentOffset - pos + segmentPos;
            for (int i = segmentPos; i < segmentSize; i++) {
                result = 31 * result + segment[i];
            }
            pos = nextSegmentOffset;
        }
        hash = result;
        return result;
    }

    @Override
    public boolean rangeEquals(int offset, ByteString other, int otherOffset,
                               int byteCount) {
        // Only this string's range is checked here; other's bounds are checked by its own
        // arrayRangeEquals.
        if (offset < 0 || offset > size() - byteCount) return false;

        // Go segment-by-segment until all bytes are checked.
        int segmentIndex = segmentIndexFor(offset);
        // Example with directory [5, 10, 2, 0], offset 3 and byteCount 6: segment 0 compares 2
        // bytes from segments[0][5], then segment 1 compares the remaining 4 from segments[1][0].
        while (byteCount > 0) {
            int segmentOffset = (segmentIndex == 0) ? 0 : directory[segmentIndex - 1];
            // The segment's end offset, turned next into the bytes left in the segment from offset,
            // capped at byteCount.
            int segmentLimit = directory[segmentIndex];
            segmentLimit = Math.min(byteCount, segmentLimit - offset);
            int segmentPos = offset - segmentOffset + directory[segmentIndex + segments.length];

            if (!other.arrayRangeEquals(
                    otherOffset, segments[segmentIndex], segmentPos, segmentLimit))
                return false;

            offset += segmentLimit;
            otherOffset += segmentLimit;
            byteCount -= segmentLimit;
            segmentIndex++;
        }

        return true;
    }

    @Override
    public boolean arrayRangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Both this string's range and the array's range must fit, or the result is false without
        // any comparing.
        if (offset < 0 || offset > size() - byteCount
                || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }

        // Go segment-by-segment until all bytes are checked.
        int segmentIndex = segmentIndexFor(offset);
        while (byteCount > 0) {
            int segmentOffset = (segmentIndex == 0) ? 0 : directory[segmentIndex - 1];
            int segmentLimit = directory[segmentIndex];
            segmentLimit = Math.min(byteCount, segmentLimit - offset);
            int segmentPos = directory[segmentIndex + segments.length];

            // Distance of offset from the start of this segment; added to segmentPos, it gives the
            // index in the segment's array.
            int segmentOffsetInSegment = offset - segmentOffset;

            if (!Util.arrayRangeEquals(
                    segments[segmentIndex], (segmentOffsetInSegment + segmentPos), other, otherOffset, segmentLimit))
                return false;

            offset += segmentLimit;
            otherOffset += segmentLimit;
            byteCount -= segmentLimit;
            segmentIndex++;
        }

        return true;
    }

    @Override
    public int size() {
        return directory[segments.length - 1];
    }

    @Override
    public ByteString substring(int beginIndex, int endIndex) {
        return this.toByteString().substring(beginIndex, endIndex);
    }

    @Override
    public ByteString toAsciiLowercase() {
        return this.toByteString().toAsciiLowercase();
    }

    @Override
    public byte[] toByteArray() {
        // Copies each segment's slice end to end; a slice's length is the difference between
        // consecutive end offsets.
        byte[] result = new byte[directory[segments.length - 1]];
        for (int s = 0, segmentOffset = 0, segmentsCount = segments.length; s < segmentsCount; s++) {
            int segmentPos = directory[segmentsCount + s];
            int nextSegmentOffset = directory[s];
            System.arraycopy(segments[s], segmentPos, result, segmentOffset, nextSegmentOffset - segmentOffset);
            segmentOffset = nextSegmentOffset;
        }
        return result;
    }

    @Override
    public String hex() {
        return this.toByteString().hex();
    }

    @Override
    public void write(Buffer buffer) {
        int pos = 0;
        for (int s = 0, segmentsCount = segments.length; s < segmentsCount; s++) {
            int segmentPos = directory[segmentsCount + s];
            int nextSegmentOffset = directory[s];
            // Each new Segment spans segmentPos to segmentPos plus this slice's length, for
            // example 2 to 7 for a first slice of 5 bytes starting at index 2.
            Segment segment = new Segment(segments[s], segmentPos, segmentPos + nextSegmentOffset - pos,
                    true, false);
            // An empty buffer gets the segment as a one-element circular list; otherwise the
            // segment is pushed after the tail, head.prev.
            if (buffer.head == null) {
                buffer.head = segment.prev = segment.next = segment;
            } else {
                buffer.head.prev.push(segment);
            }
            pos = nextSegmentOffset;
        }
        buffer.size += (long) pos;
    }

    /**
     * Returns the index of the segment that contains the byte at {@code pos}.
     */
    public final int segmentIndexFor(int pos) {
        // Searches the end offsets for pos + 1 because the ends are exclusive. With ends [5, 10],
        // pos 4 finds 5 at index 0; pos 5 misses 6, and its insertion point 1 is recovered by ~i.
        int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
        return i >= 0 ? i : ~i;
    }

    /**
     * Flattens into a new ByteString; every conversion that relies on it copies all the bytes on
     * each call.
     */
    public final ByteString toByteString() {
        return new ByteString(toByteArray());
    }

    @Override
    public String toString() {
        return toByteString().toString();
    }
}
