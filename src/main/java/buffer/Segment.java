/*
 * One node of a Buffer's circular, doubly linked list of byte ranges; push splices a node in after
 * this one.
 */
package buffer;

/**
 * The bytes data[pos] to data[limit - 1] of a buffer. A shared segment's array is also held
 * elsewhere and must not be written; owner marks the segment that may append to it.
 */
public final class Segment {
    public final byte[] data;
    public int pos;
    public int limit;
    public boolean shared;
    public boolean owner;
    public Segment next;
    public Segment prev;

    public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /**
     * Inserts segment right after this one in the circular list and returns it.
     */
    public Segment push(Segment segment) {
        segment.prev = this;
        segment.next = next;
        // next.prev must change before next is overwritten, or the old successor would be lost;
        // this node must already be in a list so next is not null.
        next.prev = segment;
        next = segment;
        return segment;
    }
}
